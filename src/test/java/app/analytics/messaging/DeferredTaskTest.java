/*
 * Checks the two behaviours of DeferredTask under Robolectric, chosen by its first argument: kind
 * 0 writes a PreferenceStringSaver's queued items into shared preferences, and kind 1 hides the
 * animation view of a post row holder.
 */
package app.analytics.messaging;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import app.posts.PostAdapter2;

import com.brivarel.daily.affirmations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    @Test
    public void kindZeroSavesItemsEachFollowedBySeparator() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("queue", 0);
        PreferenceStringSaver saver = new PreferenceStringSaver(preferences, "topics", ",");
        saver.items.add("a");
        saver.items.add("b");
        new DeferredTask(0, saver).run();
        // Each item is followed by the separator, the last one included, so two items give "a,b,"
        // rather than "a,b".
        assertEquals("a,b,", preferences.getString("topics", null));
    }

    @Test
    public void otherKindHidesRowAnimation() {
        // The row layout is inflated without a parent, inside a Material Components theme wrapper
        // around the test application.
        View row = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light)).inflate(R.layout.postimage, null);
        PostAdapter2.PostViewHolder holder = new PostAdapter2.PostViewHolder(row);
        // Made visible first, so that GONE afterwards can only come from the task.
        holder.animationView.setVisibility(View.VISIBLE);
        new DeferredTask(1, holder).run();
        assertEquals(View.GONE, holder.animationView.getVisibility());
    }
}
