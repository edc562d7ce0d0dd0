/*
 * Finishes the like activity it was given whenever the attached view is clicked, and keeps no
 * other state.
 */
package app.posts;

import android.view.View;

import com.brivarel.daily.affirmations.LikeActivity;

public final class LikeScreenCloseListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    public LikeScreenCloseListener(LikeActivity likeActivity)
    {
        this.activity = likeActivity;
    }

    public final LikeActivity activity;

}
