/*
 * Static getters that each return one fixed ad unit id string, one per ad kind; AdsTest expects
 * the video id in the log line of a shown video ad.
 */
package com.melnorex.restore;

/**
 * Ad unit ids of the three ad managers.
 */
public class Constants {

    public static String getBanner() {
        return "BANNER_AD_UNIT_PLACEHOLDER";
    }

    public static String getInterstitial() {
        return "INTERSTITIAL_AD_UNIT_PLACEHOLDER";
    }

    public static String getVideo() {
        return "VIDEO_AD_UNIT_PLACEHOLDER";
    }
}
