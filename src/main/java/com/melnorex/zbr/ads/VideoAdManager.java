package com.melnorex.zbr.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.melnorex.restore.Constants;

/**
 * State is static and shared, so the latest constructor's context is used by every static call.
 */
public class VideoAdManager {

    static Context context;
    private static com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;
    static com.google.android.gms.ads.AdRequest adRequest;


    public VideoAdManager(Context context){
        this.context = context;
        initVideoAd();
    }

    /**
     *  Reload ad request after closing or opening another ad.
     */
    static void reloadVideoAd(){
        loadVideoAd();
    }

    /**
     * Initialization of the video Ad.
     * It creates the ad and requests the first one.
     */
    public static void initVideoAd(){
        if(context != null){
            adRequest = AdRequestFactory.buildAdRequest();
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            // The listener is attached before the first load, so every callback of that load
            // reaches it.
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener());

            loadVideoAd();
        }
    }

    /**
     * Helper to check if the video ad is ready to show.
     * Requests a new ad when it is not.
     *
     * @return boolean - True means the ad is ready.
     */
    public static boolean isVideoReady(){
        // When no video is ready this also starts a load, so callers polling this double as reload
        // requests.
        if(rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
            return true;
        }
        else{
            loadVideoAd();

            return false;
        }
    }

    /**
     *  Show video ad.
     */
    public static void showVideoAd(){
        // When nothing is ready, a load is requested instead and the caller gets no error.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
        else{
            loadVideoAd();
        }
    }

    /**
     *  Load video ad again.
     */
    private static void loadVideoAd(){
        // Nothing is loaded until initVideoAd has run with a context.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd(Constants.getVideo(), adRequest);
        }
    }
}
