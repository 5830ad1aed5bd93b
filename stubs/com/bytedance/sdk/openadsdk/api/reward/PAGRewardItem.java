// Stand-in for the Pangle SDK (not served here): a granted reward.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
