// Stand-in for the Pangle SDK (not served here): why an ad did not show.
package com.bytedance.sdk.openadsdk.api.model;

public class PAGErrorModel {
}
