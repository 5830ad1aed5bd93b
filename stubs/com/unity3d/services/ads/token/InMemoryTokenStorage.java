// Stand-in for the Unity Ads SDK (not served here): keeps the last token.
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    public static String token;

    public static void a(String value) {
        token = value;
    }
}
