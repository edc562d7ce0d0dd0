/*
 * Checks JsonValueHandler's generic reading of nested JSON values and its testAdUnitName mapping
 * from codes to ad unit names.
 */
package app.data.json;

import static org.junit.Assert.*;

import android.util.JsonReader;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonValueHandlerTest {
    @Test
    public void readsJsonValue() throws Exception {
        Object value = new JsonValueHandler().read(new JsonReader(new StringReader(
                "{\"a\":[1,2.5,\"s\",true,null],\"b\":{}}")));
        // 1 comes back as a Long and 2.5 as a Double; Arrays.asList is used because List.of
        // rejects the null element.
        assertEquals(Map.of("a", Arrays.asList(1L, 2.5, "s", true, null), "b", Map.of()), value);
    }

    @Test
    public void testAdUnitNames() {
        assertEquals("batch_test_ad_unit", JsonValueHandler.testAdUnitName(1));
        assertEquals("test_individual_ad_source", JsonValueHandler.testAdUnitName(2));
        // Only 1 and 2 are mapped; 3 ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> JsonValueHandler.testAdUnitName(3));
    }
}
