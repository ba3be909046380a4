package com.melnorex.zbr.ads;

final class BannerAdListener extends com.google.android.gms.ads.AdListener {

        @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        // error code is not handled yet.
        super.onAdFailedToLoad(errorCode);

        // On failure the same request is sent again right away. The container is cleared so no old
        // banner stays visible.
        AdBannerManager.adView.loadAd(AdBannerManager.adRequest);
        AdBannerManager.adContainer.removeAllViews();
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.

        super.onAdLoaded();
        // Clearing first removes adView from the container if it is already there, since adding a
        // view that has a parent throws.
        AdBannerManager.adContainer.removeAllViews();
        AdBannerManager.adContainer.addView(AdBannerManager.adView);

    }

}
