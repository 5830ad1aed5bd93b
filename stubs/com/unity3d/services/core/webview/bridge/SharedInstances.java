// Stand-in for the Unity Ads SDK (not served here): its web view bridge; with no web view, answers go nowhere.
package com.unity3d.services.core.webview.bridge;

public class SharedInstances {
    public static void a(Invocation invocation) {
    }
}
