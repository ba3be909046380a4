/*
 * Reacts to interstitial ad events. a() and e() both ask InterstitialAdManager to request an ad
 * when none is loaded, and onAdLoaded shows any pending ad, preferring a ready video.
 */
package com.melnorex.zbr.ads;

final class InterstitialAdListener extends com.google.android.gms.ads.AdListener {

    @Override
    public void a() {
        super.a();
        InterstitialAdManager.requestAdAfterClose();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Show the ad that was waiting for a load, preferring a ready video ad.
        if(InterstitialAdManager.pendingShow){
            if (VideoAdManager.isVideoReady()){
                VideoAdManager.showVideoAd();
            }
            else{
                InterstitialAdManager.showInterstitialAd();
            }
            // Cleared after one attempt so later loads don't show another ad.
            InterstitialAdManager.pendingShow = false;
        }
    }

    @Override
    public void e() {
        super.e();
        InterstitialAdManager.requestAdAfterClose();
    }
}
