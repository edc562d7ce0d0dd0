/*
 * Tests BuildInfoReader in three ways. It reads a BuildInfo from JSON with the keys in any order
 * and an extra key skipped. It builds a message naming every missing required property. It also
 * covers the kindOf and appendPair helpers.
 */
package app.data.json;

import static org.junit.Assert.*;

import android.util.JsonReader;

import model.BuildInfo;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildInfoReaderTest {
    private static Object read(String json) throws Exception {
        return new BuildInfoReader().read(new JsonReader(new StringReader(json)));
    }

    private static String missing(String json) {
        return assertThrows(IllegalStateException.class, () -> read(json)).getMessage();
    }

    @Test
    public void readsBuildInfo() throws Exception {
        BuildInfo info = (BuildInfo) read("{\"buildId\":\"b\",\"x\":{},\"libraryName\":\"l\",\"arch\":\"a\"}");
        assertEquals("a l b", info.arch + " " + info.libraryName + " " + info.buildId);
    }

    @Test
    public void rejectsMissingProperties() {
        // Missing names are listed space-separated in the order arch, libraryName, buildId,
        // whatever order the JSON used.
        assertEquals("Missing required properties: arch libraryName", missing("{\"buildId\":\"b\"}"));
        assertEquals("Missing required properties: buildId", missing("{\"arch\":\"a\",\"libraryName\":\"l\"}"));
    }

    @Test
    public void helpers() {
        assertEquals(1, BuildInfoReader.kindOf(1));
        assertEquals(2, BuildInfoReader.kindOf(2));
        // kindOf maps only 1 and 2; 3 ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> BuildInfoReader.kindOf(3));
        StringBuilder sb = new StringBuilder("x");
        assertEquals("xab", BuildInfoReader.appendPair(sb, "a", "b"));
        // appendPair appends to the builder it is given and returns its text, so sb itself now
        // holds "xab".
        assertEquals("xab", sb.toString());
    }
}
