// Stand-in for the Pangle SDK (not served here): a banner request.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
