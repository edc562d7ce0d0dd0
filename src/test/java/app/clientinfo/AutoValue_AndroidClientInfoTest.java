/*
 * Checks the value semantics of AutoValue_AndroidClientInfo. Equal fields give equal objects and
 * equal hash codes, and a changed or null value in any one of the twelve fields breaks equality
 * from both sides. toString names every field in declaration order.
 */
package app.clientinfo;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class AutoValue_AndroidClientInfoTest {
    private static final String[] V = {"35", "v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10", "v11"};

    private static AutoValue_AndroidClientInfo info(String[] s) {
        return new AutoValue_AndroidClientInfo(s[0] == null ? null : Integer.valueOf(s[0]),
                s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11]);
    }

    @Test
    public void equalityByEveryField() {
        // new String copies each entry, so equality has to compare string contents, not
        // references.
        String[] same = Arrays.stream(V).map(String::new).toArray(String[]::new);
        assertEquals(info(V), info(same));
        assertEquals(info(V).hashCode(), info(same).hashCode());
        for (int i = 0; i < V.length; i++) {
            String[] w = V.clone();
            // Index 0 goes through Integer.valueOf, so "0" there gives SDK level 0, which differs
            // from 35.
            w[i] = "0";
            assertNotEquals(info(V), info(w));
            w[i] = null;
            assertNotEquals(info(V), info(w));
            // Reversed so that the null field is on the receiver, whose equals must then compare a
            // null against a value.
            assertNotEquals(info(w), info(V));
        }
    }

    @Test
    public void toStringListsEveryField() {
        assertEquals("AndroidClientInfo{sdkVersion=35, model=v1, hardware=v2, device=v3, product=v4, osBuild=v5,"
                + " manufacturer=v6, fingerprint=v7, locale=v8, country=v9, mccMnc=v10, applicationBuild=v11}",
                info(V).toString());
    }
}
