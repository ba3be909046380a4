// Stand-in for the ad SDK's rewarded video listener (the SDK is not rebuilt): R() loaded, N() closed.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void R();

    void N();

    void O();

    void G();

    void j();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void i();
}
