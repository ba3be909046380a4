/*
 * Builds a fresh Google Mobile Ads request for each caller, with one test device id registered on
 * the builder.
 */
package com.melnorex.zbr.ads;

/**
 * This class responsible for building ad requests.
 */
public class AdRequestFactory {
    public static com.google.android.gms.ads.AdRequest buildAdRequest(){

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        builder.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");

        return builder.build();
    }
}
