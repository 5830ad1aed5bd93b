// Stand-in for Firebase's common components (not served here): a value made safe for a version label.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
