// Stand-in for the Unity Ads SDK (not served here): a call from its web view.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
