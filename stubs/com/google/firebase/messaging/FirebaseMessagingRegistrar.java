// Stand-in for Firebase Cloud Messaging (not served here): its component.
package com.google.firebase.messaging;

import components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    public static Object a(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
