/*
 * Parses a JSON object into a BuildInfo from the string keys libraryName, arch and buildId,
 * ignoring every other key, and rejects the object if any of the three never appeared. The same
 * class is also a Volley listener that logs each JSON reply at error level. It carries small
 * static helpers as well, for checking a kind code, appending two strings to a builder and
 * throwing.
 */
package app.data.json;

import android.util.JsonReader;
import android.util.Log;

import com.android.volley.Response;

import java.io.IOException;

import org.json.JSONObject;

import model.BuildInfo;

public final class BuildInfoReader implements JsonTransform.JsonHandler, Response.Listener {

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        String libraryName = null;
        String arch = null;
        String buildId = null;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "libraryName" -> {
                    String value = jsonReader.nextString();
                    if (value == null)
                        throw new NullPointerException("Null libraryName");
                    libraryName = value;
                }
                case "arch" -> {
                    String value = jsonReader.nextString();
                    if (value == null)
                        throw new NullPointerException("Null arch");
                    arch = value;
                }
                case "buildId" -> {
                    String value = jsonReader.nextString();
                    if (value == null)
                        throw new NullPointerException("Null buildId");
                    buildId = value;
                }
                default -> jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        // The names of absent fields are collected in a fixed order, each preceded by a space; if
        // arch and buildId are missing, the message reads "Missing required properties: arch
        // buildId".
        String missing = "";
        if (arch == null)
            missing += " arch";
        if (libraryName == null)
            missing += " libraryName";
        if (buildId == null)
            missing += " buildId";

        if (!missing.isEmpty())
            throw new IllegalStateException("Missing required properties:"
                    .concat(missing));

        return new BuildInfo(arch, libraryName, buildId);
    }

    /**
     * Only 1 and 2 pass through unchanged, and any other value throws a NullPointerException via
     * throw null.
     */
    public static int kindOf(int i) {
        if (i == 1)
            return 1;
        if (i != 2)
            throw null;

        return 2;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject reply = (JSONObject) response;
        Log.e("ur like image ", reply.toString());
    }

    /**
     * The returned string is the builder's whole content, including whatever it held before these
     * two appends.
     */
    public static String appendPair(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static void rejectUnexpected(Object obj) {
        throw null;
    }
}
