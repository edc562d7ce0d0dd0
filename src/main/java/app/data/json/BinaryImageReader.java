/*
 * Reads one JSON object into a BinaryImage through its builder: baseAddress and size are taken as
 * longs, name as a required string, and uuid as Base64 text decoded to a UTF-8 string, while every
 * other key is skipped. Static helpers sit alongside it. One maps the integers 1 to 7 to fixed
 * labels, one starts a StringBuilder from a string, and one reads a strong binder from one parcel
 * as a ServiceInterface but fails if a second parcel still holds unread bytes.
 */
package app.data.json;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;

import binder.ServiceInterface;
import model.BinaryImage;
import kotlin.text.Charsets;

import java.io.IOException;

public final class BinaryImageReader implements JsonTransform.JsonHandler {

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        BinaryImage.BinaryImageBuilder builder = new BinaryImage.BinaryImageBuilder();
        // The loop consumes exactly one name and one value per key, so unknown keys must be
        // skipped to keep the reader aligned for endObject.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "baseAddress" -> builder.baseAddress = jsonReader.nextLong();
                case "size" -> builder.size = jsonReader.nextLong();
                case "name" -> {
                    String value = jsonReader.nextString();
                    if (value == null)
                        throw new NullPointerException("Null name");
                    builder.name = value;
                }
                case "uuid" -> {
                    // The decoded bytes are read as UTF-8 text.
                    builder.uuid = new String(
                            Base64.decode(jsonReader.nextString(), Base64.NO_WRAP),
                            Charsets.UTF_8);
                }
                default -> jsonReader.skipValue();
            }
        }

        jsonReader.endObject();

        return builder.build();
    }

    public static String typeName(int i) {
        switch (i) {
            case 1:
                return "PRE_COMP";
            case 2:
                return "SOLID";
            case 3:
                return "IMAGE";
            case 4:
                return "NULL";
            case 5:
                return "SHAPE";
            case 6:
                return "TEXT";
            case 7:
                return "UNKNOWN";
            // Any value outside 1 to 7, for example 0 or 8, yields the literal text "null", not a
            // null reference.
            default:
                return "null";
        }
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static ServiceInterface readServiceInterface(Parcel parcel, Parcel otherParcel) {
        ServiceInterface serviceInterface = ServiceInterface.Stub.asInterface(parcel.readStrongBinder());
        // Leftover bytes are counted in otherParcel, and any count above zero, even a single byte,
        // aborts with BadParcelableException.
        int unread = otherParcel.dataAvail();
        if (unread > 0)
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        return serviceInterface;
    }
}
