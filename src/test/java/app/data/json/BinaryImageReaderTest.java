/*
 * Tests three things: BinaryImageReader's reading of a BinaryImage from JSON, its typeName lookup,
 * and readServiceInterface together with ServiceInterface.Stub.asInterface.
 */
package app.data.json;

import static app.data.json.BinaryImageReader.readServiceInterface;
import static app.data.json.BinaryImageReader.typeName;
import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;

import binder.ServiceInterface;
import model.BinaryImage;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinaryImageReaderTest {
    @Test
    public void readsBinaryImage() throws Exception {
        // The uuid is Base64 text in the JSON, and the reader decodes it back to "id-1".
        String uuid = Base64.encodeToString("id-1".getBytes(), Base64.NO_WRAP);
        // The extra key x, with an array value, checks that keys the reader does not know are
        // skipped whole.
        BinaryImage image = (BinaryImage) new BinaryImageReader().read(new JsonReader(new StringReader(
                "{\"baseAddress\":16,\"size\":4,\"x\":[1],\"name\":\"lib.so\",\"uuid\":\"" + uuid + "\"}")));
        assertEquals(16, image.baseAddress);
        assertEquals(4, image.size);
        assertEquals("lib.so", image.name);
        assertEquals("id-1", image.uuid);
    }

    @Test
    public void typeNames() {
        assertEquals("PRE_COMP", typeName(1));
        assertEquals("UNKNOWN", typeName(7));
        // 7 maps to "UNKNOWN" and 8 to the text "null", so every code shown here gives back a
        // String.
        assertEquals("null", typeName(8));
    }

    @Test
    public void readsServiceInterfaceFromParcel() {
        ServiceInterface.Stub stub = new ServiceInterface.Stub() {};
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(stub);
        parcel.setDataPosition(0);
        // The stub attached itself under its descriptor, so asInterface finds the local object and
        // returns the stub itself rather than a proxy.
        assertSame(stub, readServiceInterface(parcel, Parcel.obtain()));
    }

    @Test
    public void asInterfaceAndUnreadData() {
        assertNull(ServiceInterface.Stub.asInterface(null));
        Binder binder = new Binder();
        // A plain Binder has no local ServiceInterface, so a Proxy wraps it, and asBinder gives
        // back that same binder.
        assertSame(binder, ServiceInterface.Stub.asInterface(binder).asBinder());
        Parcel unread = Parcel.obtain();
        unread.writeInt(1);
        unread.setDataPosition(0);
        // The second parcel still holds an unread int, and readServiceInterface rejects it with
        // BadParcelableException.
        assertThrows(BadParcelableException.class, () -> readServiceInterface(Parcel.obtain(), unread));
    }
}
