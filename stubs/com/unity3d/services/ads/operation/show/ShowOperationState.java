// Stand-in for the Unity Ads SDK (not served here): the state of a show operation.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public String placementId;

    public static void b(ShowOperationState state, String placementId) {
        state.placementId = placementId;
    }
}
