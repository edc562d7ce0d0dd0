package app.analytics.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A list of strings that {@link DeferredTask} saves to {@link #preferences} under {@link #key},
 * each entry followed by {@link #separator}.
 */
public final class PreferenceStringSaver {

    /**
     * Items are saved in queue order, each followed by the separator, the last one too. With "a",
     * "b" and "," the saved value is "a,b,".
     */
    public final ArrayDeque<String> items = new ArrayDeque<>();

    public final SharedPreferences preferences;

    public final String key;

    public final String separator;

    public PreferenceStringSaver(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
