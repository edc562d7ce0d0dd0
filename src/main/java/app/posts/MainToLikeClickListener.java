/*
 * Opens the like screen on click by starting LikeActivity with an explicit intent from the main
 * activity it holds, without finishing that main activity.
 */
package app.posts;

import android.content.Intent;
import android.view.View;

import com.brivarel.daily.affirmations.LikeActivity;
import com.brivarel.daily.affirmations.MainActivity;

public final class MainToLikeClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        activity.startActivity(new Intent(activity, LikeActivity.class));
    }

    public MainToLikeClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

}
