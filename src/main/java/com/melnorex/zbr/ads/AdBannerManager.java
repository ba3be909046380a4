/*
 * Loads a banner ad into a given container; the constructor stores the container, context and size
 * in static fields shared with BannerAdListener, then calls loadBanner.
 */
package com.melnorex.zbr.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.melnorex.restore.Constants;

public class AdBannerManager {

    static LinearLayout adContainer;
    static com.google.android.gms.ads.AdView adView;
    private static Context context;
    static com.google.android.gms.ads.AdRequest adRequest;
    private static com.google.android.gms.ads.AdSize adSize;


    public AdBannerManager(Context context,LinearLayout adContainer,com.google.android.gms.ads.AdSize adSize)
    {
        this.adContainer=adContainer;
        this.context=context;
        this.adSize=adSize;
        loadBanner();

    }

    /**
     * Does nothing until the constructor has set context and size; each call makes a new AdView,
     * which BannerAdListener adds to the container once it loads.
     */
    public static void loadBanner()
    {

        if(context!=null&&adSize!=null) {
            adRequest= AdRequestFactory.buildAdRequest();

            adView=new com.google.android.gms.ads.AdView(context);
            adView.setAdUnitId(Constants.getBanner());
            adView.setAdSize(adSize);
            adView.setAdListener(new BannerAdListener());

            adView.loadAd(adRequest);
        }

    }

}
