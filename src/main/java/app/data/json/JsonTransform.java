package app.data.json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON values from a JsonReader.
 */
public final class JsonTransform {

    /** Reads one value from the reader. */
    public interface JsonHandler {
        Object read(JsonReader jsonReader) throws IOException;
    }

    /**
     * Reads any JSON value: an object as a Map, an array as a List, a whole number as a Long,
     * another number as a Double, a string, a Boolean or null.
     */
    public static Object parse(JsonReader jsonReader) throws IOException {
        // Recursive: nested objects and arrays are read depth-first, one call per nesting level.
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT -> {
                // LinkedHashMap keeps keys in document order. A repeated key keeps its first
                // position but takes the last value.
                Map<String, Object> map = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext())
                    map.put(jsonReader.nextName(), parse(jsonReader));
                jsonReader.endObject();
                return map;
            }
            case BEGIN_ARRAY -> {
                List<Object> list = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext())
                    list.add(parse(jsonReader));
                jsonReader.endArray();
                return list;
            }
            case NUMBER -> {
                // Read as text so the digits decide the type. "1" becomes 1L, while "2.5" and
                // "1e3" become Doubles. A whole number outside the long range also falls through
                // to Double.
                String number = jsonReader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case BOOLEAN -> {
                return jsonReader.nextBoolean();
            }
            case NULL -> {
                jsonReader.nextNull();
                return null;
            }
            default -> {
                return jsonReader.nextString();
            }
        }
    }
}
