package app.analytics.messaging;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class MessagingClientEventEncoder implements ObjectEncoder<MessagingClientEventExtension> {
  public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();

  /**
   * Descriptor named "messagingClientEvent", carrying the protobuf tag 1.
   */
  public static final FieldDescriptor DESCRIPTOR = FieldDescriptor.builder("messagingClientEvent")
      .withProperty(AtProtobuf.builder().tag(1).build()).build();

  @Override
  public void encode(MessagingClientEventExtension event, ObjectEncoderContext context) throws IOException {
    // A wrong argument type throws ClassCastException; only the event is written, under DESCRIPTOR.
    context.add(DESCRIPTOR, event.getMessagingClientEventInternal());
  }
}
