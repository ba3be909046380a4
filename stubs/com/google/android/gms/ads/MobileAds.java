// Stand-in for the ad SDK's MobileAds (the SDK is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** The rewarded video ad of the context. */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
