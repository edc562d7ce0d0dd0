/*
 * Encodes a MessagingClientEventExtension with a protobuf encoder that has only
 * MessagingClientEventEncoder registered, and checks the exact bytes to show the event is written
 * as field 1.
 */
package app.analytics.messaging;

import static org.junit.Assert.assertArrayEquals;

import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingClientEventEncoderTest {
    @Test
    public void writesEventUnderFieldOne() {
        // With only this encoder registered, every byte of the output comes from it.
        byte[] bytes = ProtobufEncoder.builder()
                .registerEncoder(MessagingClientEventExtension.class, MessagingClientEventEncoder.INSTANCE)
                .build().encode(new MessagingClientEventExtension("ev"));
        // Field 1, length-delimited (0x0a), 2 bytes.
        assertArrayEquals(new byte[] {0x0a, 2, 'e', 'v'}, bytes);
    }
}
