package com.brivarel.daily.affirmations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.posts.PostAdapter2;
import app.posts.PostListFragment;
import backend.BackendServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the backend stand-in for a test, points the app at it and waits for its replies. */
public final class AppTestSupport {
    public static BackendServer backend() throws Exception {
        BackendServer server = BackendServer.start();
        MyConstants.INSTANCE.setBaseUrl(server.url());
        return server;
    }

    /** Runs the main looper until done holds (replies arrive on other threads), at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts MainActivity as Android would and waits for the settings reply's tabs. */
    public static MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getTabLayout().getTabCount() > 1);
        return activity;
    }

    /** The list of the page of category id, once its first reply is shown. */
    public static RecyclerView list(MainActivity activity, String categoryId) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PostListFragment && ((PostListFragment) f).categoryId.equals(categoryId) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0];
    }

    public static PostAdapter2 adapter(RecyclerView list) {
        return (PostAdapter2) list.getAdapter();
    }

    /** Posts a JSON body to the backend directly, as another client would. */
    public static int post(BackendServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }
}
