// Stand-in for the ad SDK's rewarded video (the SDK is not rebuilt): loading succeeds on the main
// looper; showing logs, clears "loaded" and reports the video closed.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        // Every load succeeds and the request is ignored, unlike the SDK, where loading can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.R();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "rewarded video shown: " + adUnitId);
        loaded = false;
        listener.N();
    }
}
