package app.analytics.messaging;

import java.io.IOException;

public final class MessagingClientEventEncoder implements n8.d_2 {
  public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();

  /**
   * Descriptor named "messagingClientEvent", carrying a q8.a_2 built with the value 1.
   */
  public static final n8.c_2 DESCRIPTOR = new n8.c_2("messagingClientEvent",
      c4.b_2.a(c4.a_2.e(
          q8.d_2.class, new q8.a_2(1))));

  @Override
  public void a(Object messagingClientEvent, Object objectEncoderContext) throws IOException {
    // A wrong argument type throws ClassCastException; only event.a is written, under DESCRIPTOR.
    c9.b_2 event = (c9.b_2) messagingClientEvent;
    n8.e_2 context = (n8.e_2) objectEncoderContext;
    context.f(DESCRIPTOR, event.a);
  }
}
