/*
 * Starts HtmlScreen under Robolectric with a title and an HTML string in its intent. It checks
 * that the title is shown as given, that the HTML is shown as plain text with its tags stripped,
 * and that clicking the back view finishes the activity.
 */
package com.brivarel.daily.affirmations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HtmlScreenTest {
    @Test
    public void showsTitleAndHtmlAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlScreen.class)
                .putExtra("title", "Privacy Policy").putExtra("html", "<h1>Policy</h1><p>We keep <b>nothing</b>.</p>");
        ActivityController<HtmlScreen> controller = Robolectric.buildActivity(HtmlScreen.class, intent).setup();
        HtmlScreen screen = controller.get();
        assertEquals("Privacy Policy", ((TextView) screen.findViewById(R.id.stitlecreen)).getText().toString());
        String text = ((TextView) screen.findViewById(R.id.htmltext)).getText().toString();
        // The heading and the paragraph become two lines and the bold tag leaves only its text;
        // trim drops any line breaks the block tags add at either end.
        assertEquals("Policy\nWe keep nothing.", text.trim());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
