package app.posts;

import android.view.View;

import com.brivarel.daily.affirmations.MainActivity;

/**
 * Shows a bottom sheet built from the activity's appDetails, using the tag
 * "ModalBottomSheet".
 */
public final class MainBottomSheetClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        MainActivity mainActivity = this.activity;
        new SettingsBottomSheet(mainActivity.getAppDetails()).show(mainActivity.getSupportFragmentManager(),
            "ModalBottomSheet");
    }

    public MainBottomSheetClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

}
