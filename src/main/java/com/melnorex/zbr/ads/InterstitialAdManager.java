package com.melnorex.zbr.ads;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.melnorex.restore.AppInfoClass;
import com.melnorex.restore.Constants;

/**
 * State is static and shared, so the latest constructor's context and request are used by every
 * static call.
 */
public class InterstitialAdManager {

    private static Context context;
    static boolean pendingShow;
    private static InterstitialAd interstitialAd;
    private static com.google.android.gms.ads.AdRequest adRequest;


    public InterstitialAdManager(Context context) {
        this.context = context;
        // Created from the main activity: show an ad as soon as one has loaded.
        if (this.context == AppInfoClass.mainActivity) {
            pendingShow = true;
        }

        // The request must exist before initInterstitialAd, which passes it to loadAd.
        adRequest = AdRequestFactory.buildAdRequest();
        initInterstitialAd();
    }

    /**
     * Requests a new ad if none is ready; called from the ad listener.
     */
    static void requestAdAfterClose() {
        loadAdIfNeeded();
    }

    /**
     * Initialization of the Interstitial Ad.
     * It creates the ad and requests the first one.
     */
    public static void initInterstitialAd(){
        // Without a context nothing is created, and interstitialAd keeps its old value.
        if(context != null){
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(Constants.getInterstitial());
            interstitialAd.setAdListener(new InterstitialAdListener());
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Helper to check if the interstitial ad is ready to show.
     *
     */
    public static boolean isAdReady() {
        // A readiness check also starts a load when no ad is ready, so callers polling this double
        // as reload requests.
        if(interstitialAd != null && interstitialAd.isLoaded()){
            return true;
        }
        else{
            loadAdIfNeeded();
            return false;
        }
    }

    /**
     * Show interstitial ad if it is ready.
     */
    public static void showInterstitialAd() {
        if(isAdReady()){
            interstitialAd.show();
        }
    }

    /**
     * Load interstitial ad again.
     */
    private static void loadAdIfNeeded() {
        // Request ad unless the current one is ready, or none was created yet.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(adRequest);
        }
    }
}
