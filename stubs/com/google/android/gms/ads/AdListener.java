// Stand-in for the ad SDK's AdListener (the SDK is not rebuilt): InterstitialAd calls a() when a shown ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void onAdLoaded() {
    }

    public void e() {
    }
}
