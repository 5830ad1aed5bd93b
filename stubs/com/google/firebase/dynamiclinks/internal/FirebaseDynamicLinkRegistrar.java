// Stand-in for Firebase Dynamic Links (not served here): its component.
package com.google.firebase.dynamiclinks.internal;

import components.ComponentContainer;

public class FirebaseDynamicLinkRegistrar {
    public static Object a(ComponentContainer container) {
        return new FirebaseDynamicLinkRegistrar();
    }
}
