/*
 * Rewarded video listener for VideoAdManager. N(), O() and j() each request a new video ad; the
 * remaining callbacks have empty bodies.
 */
package com.melnorex.zbr.ads;

final class RewardedAdListener implements com.google.android.gms.ads.reward.RewardedVideoAdListener {


    @Override
    public void R() {

    }

    @Override
    public void N() {
        VideoAdManager.reloadVideoAd();
    }

    @Override
    public void O() {
        VideoAdManager.reloadVideoAd();
    }

    @Override
    public void G() {

    }

    @Override
    public void j() {
        VideoAdManager.reloadVideoAd();

    }

    @Override
    public void onRewarded(com.google.android.gms.ads.reward.RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void i() {
    }
}
