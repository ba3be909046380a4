// Stand-in for the ad SDK's AdListener (the SDK is not rebuilt): a() closed, d() loaded, e() opened.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void d() {
    }

    public void e() {
    }
}
