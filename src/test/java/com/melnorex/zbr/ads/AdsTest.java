/*
 * Checks ad behaviour through the "Ads" log tag. A launch must add the banner and log exactly one
 * shown ad, the video one. An interstitial shown later must be ready again once the tasks have
 * run, and must add only one more log entry.
 */
package com.melnorex.zbr.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.melnorex.restore.R;
import com.melnorex.zbr.AppTest;
import com.melnorex.zbr.ui.AppManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTest {

    @Test
    public void launchShowsTheBannerAndOneAd() {
        AppManagerActivity activity = startApp();
        assertTrue(((LinearLayout) activity.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        assertEquals("rewarded video shown: VIDEO_AD_UNIT_PLACEHOLDER", ShadowLog.getLogsForTag("Ads").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertFalse(InterstitialAdManager.pendingShow);
    }

    @Test
    public void shownAdsReloadWithoutShowingAgain() {
        startApp();
        assertTrue(VideoAdManager.isVideoReady());
        // Launch left one entry, so a total of 2 means this show logged once and the reload logged
        // nothing.
        InterstitialAdManager.showInterstitialAd();
        runTasks();
        assertTrue(InterstitialAdManager.isAdReady());
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }
}
