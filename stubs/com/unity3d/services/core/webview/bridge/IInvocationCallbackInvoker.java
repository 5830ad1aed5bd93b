// Stand-in for the Unity Ads SDK (not served here): answers a call from its web view.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
