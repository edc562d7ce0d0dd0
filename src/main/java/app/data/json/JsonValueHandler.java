/*
 * Hands JSON reading to JsonTransform.parse and acts as an activity result callback that only
 * unboxes the Boolean it gets. A static helper maps 1 and 2 to test ad unit names and throws for
 * any other value.
 */
package app.data.json;

import android.util.JsonReader;

import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;

public final class JsonValueHandler implements JsonTransform.JsonHandler, ActivityResultCallback<Boolean> {

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        return JsonTransform.parse(jsonReader);
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The result is only unboxed; nothing else is done with it.
        granted.booleanValue();
    }

    public static String testAdUnitName(int i) {
        if (i == 1) {
            return "batch_test_ad_unit";
        }
        if (i != 2) {
            throw null;
        }
        return "test_individual_ad_source";
    }
}
