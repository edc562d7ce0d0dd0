package com.brivarel.daily.affirmations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.posts.PostAdapter2;
import app.posts.PostListFragment;
import backend.BackendServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Starts the backend stand-in for a test, points the app at it and waits for its replies. */
public final class AppTestSupport {
    /** Starts the backend on its data file, each pair of strings replaced (e.g. another ad_type). */
    public static BackendServer backend(String... replacements) throws Exception {
        // A relative path, so this runs only from the module directory.
        String data = Files.readString(Path.of("stubs/server/backend/data.json"));
        // Strings come in pairs (old, new), and an odd count throws. String.replace changes every
        // occurrence; a missing one changes nothing.
        for (int i = 0; i < replacements.length; i += 2) {
            data = data.replace(replacements[i], replacements[i + 1]);
        }
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data);
        // The backend reads its data file from this property when it starts, so it must be set
        // before start.
        System.setProperty("backend.data", file.toString());
        BackendServer server = BackendServer.start();
        // Must run before the activity starts, or the app calls its old base URL.
        MyConstants.INSTANCE.setBaseUrl(server.url());
        return server;
    }

    /** Runs the main looper until done holds (replies arrive on other threads), at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, that is 10 s.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle and check, so a condition that became true during the final sleep still
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts MainActivity as Android would and waits for the settings reply's tabs. */
    public static MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than one tab means the settings reply has arrived.
        waitFor(() -> activity.getTabLayout().getTabCount() > 1);
        return activity;
    }

    /** The list of the page of category id, once its first reply is shown. */
    public static RecyclerView list(MainActivity activity, String categoryId) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // An off-screen page may have no view yet; the search repeats until it has one.
                if (f instanceof PostListFragment && ((PostListFragment) f).categoryId.equals(categoryId) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerview);
                }
            }
            // The adapter is set only once the first reply is shown.
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0];
    }

    public static PostAdapter2 adapter(RecyclerView list) {
        return (PostAdapter2) list.getAdapter();
    }

    /** Posts a JSON body to the backend directly, as another client would; returns the status. */
    public static int post(BackendServer server, String path, String json) throws Exception {
        return connect(server, path, json).getResponseCode();
    }

    /** The like count that the backend gives for post id of category "1". */
    public static int likes(BackendServer server, int id) {
        // Offset 0 returns only the first page, so ids beyond it give -1.
        try (InputStream in = connect(server, "get-posts-by-category/x", "{\"category_id\":\"1\",\"offset\":0}").getInputStream()) {
            JSONArray posts = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            for (int i = 0; i < posts.length(); i++) {
                if (posts.getJSONObject(i).getInt("id") == id) return posts.getJSONObject(i).getInt("like");
            }
            return -1;
        } catch (Exception e) {
            // Wrapped so callers inside waitFor lambdas need not handle checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static HttpURLConnection connect(BackendServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // Writing a body turns the request into a POST; the body is closed before any response is
        // read.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
