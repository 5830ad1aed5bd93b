// Stand-in for Firebase's event handler type (not served): a listener FirebaseMessaging may keep for auto-init changes.
package com.google.firebase.events;

public interface EventHandler {
}
