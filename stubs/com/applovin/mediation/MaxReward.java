// Stand-in for the AppLovin MAX SDK (not served here): a granted reward.
package com.applovin.mediation;

public interface MaxReward {
}
