/* Stand-in for Firebase Messaging's reporting class MessagingClientEventExtension: wraps the messaging client event that MessagingClientEventEncoder writes. */
package com.google.firebase.messaging.reporting;

public final class MessagingClientEventExtension {
    private final Object messagingClientEvent;

    public MessagingClientEventExtension(Object messagingClientEvent) {
        this.messagingClientEvent = messagingClientEvent;
    }

    public Object getMessagingClientEventInternal() {
        return messagingClientEvent;
    }
}
