/*
 * Prints a summary of the started app: the backend URL, the tab titles, category "1"'s post count
 * with its first six rows, and the latest toast if there is one. Rows are bound by hand as the
 * tests do, so the printed text and image sizes come from the adapter's own binding.
 */
package com.brivarel.daily.affirmations;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import app.posts.PostAdapter2;
import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the backend stand-in, then the app as Android would, and
 * prints what the screen shows. Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer server = AppTestSupport.backend();
        MainActivity activity = AppTestSupport.startMain();
        TabLayout tabs = activity.getTabLayout();
        StringBuilder out = new StringBuilder("\n=== Daily Affirmations, backend at " + server.url() + "\nTabs:");
        // The selected tab is printed in brackets; the others get two leading spaces.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(i == tabs.getSelectedTabPosition() ? " [" : "  ").append(tabs.getTabAt(i).getText())
                    .append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        RecyclerView list = AppTestSupport.list(activity, "1");
        PostAdapter2 adapter = (PostAdapter2) list.getAdapter();
        out.append("\nSelected tab shows ").append(adapter.getItemCount()).append(" posts; the first rows:");
        // Six rows need at least six posts, since getJSONObject throws when the index is out of
        // range.
        for (int i = 0; i < 6; i++) {
            PostAdapter2.PostViewHolder row = (PostAdapter2.PostViewHolder) adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            JSONObject post = adapter.postList.getJSONObject(i);
            // Text rows print their content. Image rows print the file and the shown size, which
            // is the container width by the bound height.
            out.append("\n  ").append(row.name.getText()).append(" | ")
                    .append("text".equals(post.get("content_type")) ? "text: " + row.textContent.getText()
                            : "image " + post.get("image") + " shown " + adapter.containerWidth + "x" + row.image.getLayoutParams().height + " px")
                    .append(" | likes ").append(row.likeCount.getText());
        }
        // A toast appears only if one was raised during start.
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("\nToast: ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println(out.append("\n"));
        server.stop();
    }
}
