/*
 * Closes the HTML screen it was built with when the attached view is clicked, by calling finish on
 * that activity.
 */
package app.posts;

import android.view.View;

import com.brivarel.daily.affirmations.HtmlScreen;

public final class HtmlScreenCloseListener implements View.OnClickListener
{
    public final HtmlScreen screen;

    public HtmlScreenCloseListener(HtmlScreen htmlScreen)
    {
        this.screen = htmlScreen;
    }

    @Override
    public final void onClick(View view)
    {
        screen.finish();
    }
}
