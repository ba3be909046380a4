// Stand-in for the ad SDK's RewardItem (the SDK is not rebuilt).
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount.
 */
public interface RewardItem {
}
