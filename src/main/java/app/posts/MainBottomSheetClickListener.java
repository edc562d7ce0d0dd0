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
        new SettingsBottomSheet(activity.getAppDetails()).show(activity.getSupportFragmentManager(),
            "ModalBottomSheet");
    }

    public MainBottomSheetClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

}
