package app.posts;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import model.AppStateHolder;

/**
 * Holds the shared state, one per process for the whole app, and the app's one request queue.
 */
public final class AffirmationsApp extends Application {
    public final static AppStateHolder stateHolder = new AppStateHolder();

    private RequestQueue requestQueue;

    /** The request queue of context's app, started on first use and kept while the app runs. */
    public static RequestQueue requestQueue(Context context) {
        AffirmationsApp app = (AffirmationsApp) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }
}
