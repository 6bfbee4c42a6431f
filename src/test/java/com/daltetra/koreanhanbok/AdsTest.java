/*
 * Exercises ad behaviour through the ad SDK classes the tests build against. These provide static
 * show counters and ready flags, and their listener fields are read by reflection. The tests check
 * three things: MainActivity and ActivityList start with different banner networks and add the
 * other network when theirs fails; back presses in FullsceenActivity show interstitials in
 * rotation; and failed loads clear the AdMob ad and retry Max after 3000 ms.
 */
package com.daltetra.koreanhanbok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.ads.InterstitialLoadListener;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static ViewGroup banners(Activity activity) {
        return activity.findViewById(R.id.layoutAdView);
    }

    private FullsceenActivity fullScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DalteTraApps) main.getApplication()).photos = new ArrayList<>(Arrays.asList(new Object[]{null, null}));
        return Robolectric.buildActivity(FullsceenActivity.class, new Intent().putExtra("position", 0)).setup().get();
    }

    @Test
    public void bannersAlternateAcrossScreensAndFallBackOnFailure() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityList list = Robolectric.buildActivity(ActivityList.class,
                new Intent().putExtra("category", "Classic")).setup().get();
        assertTrue(banners(main).getChildAt(0) instanceof MaxAdView);
        assertTrue(banners(list).getChildAt(0) instanceof Banner);

        // The banner's listener is not exposed, so it is read by reflection. An empty ad unit id
        // and a null error are enough to trigger the failure path.
        MaxAdViewAdListener maxListener = ReflectionHelpers.getField(banners(main).getChildAt(0), "listener");
        maxListener.onAdLoadFailed("", null);
        // The fallback banner is added as a second child, and the failed one stays at index 0.
        assertTrue(banners(main).getChildAt(1) instanceof Banner);

        BannerListener startAppListener = ReflectionHelpers.getField(banners(list).getChildAt(0), "listener");
        startAppListener.onFailedToReceiveAd(null);
        assertTrue(banners(list).getChildAt(1) instanceof MaxAdView);
    }

    @Test
    public void backPressesShowInterstitialsOnEvenCounts() {
        FullsceenActivity full = fullScreen();
        MaxInterstitialAd max = full.adManager.maxInterstitial;
        assertTrue(max.isReady());
        assertNotNull(full.adManager.interstitialAd);
        // The show counters are static and shared across tests, so only the differences from these
        // saved values are checked.
        int maxShows = MaxInterstitialAd.shows;
        int adMobShows = InterstitialAd.shows;
        int startAppShows = StartAppAd.shows;

        // The first press already finishes the activity, yet no ad is shown. Odd-numbered presses
        // show nothing.
        full.onBackPressed();
        assertTrue(full.isFinishing());
        assertEquals(maxShows, MaxInterstitialAd.shows);
        // The second press shows Max, after which Max is no longer ready.
        full.onBackPressed();
        assertEquals(maxShows + 1, MaxInterstitialAd.shows);
        assertFalse(max.isReady());
        full.onBackPressed();
        // With Max not ready, the fourth press shows the AdMob ad instead.
        full.onBackPressed();
        assertEquals(adMobShows + 1, InterstitialAd.shows);
        full.onBackPressed();
        // The sixth press falls to StartApp. Its show is counted only after the main looper runs,
        // so it is posted rather than shown inline.
        full.onBackPressed();
        assertEquals(startAppShows, StartAppAd.shows);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(startAppShows + 1, StartAppAd.shows);
        assertEquals(maxShows + 1, MaxInterstitialAd.shows);
        // By the time the looper is idle, Max is ready again while its show count stays one above
        // the start.
        assertTrue(max.isReady());
    }

    @Test
    public void failedLoadsClearTheAdMobAdAndRetryMax() {
        FullsceenActivity full = fullScreen();
        // A new listener on the same manager is enough, because the failure sets the manager's
        // interstitialAd to null.
        new InterstitialLoadListener(full.adManager).onAdFailedToLoad(new LoadAdError());
        assertNull(full.adManager.interstitialAd);

        MaxInterstitialAd max = full.adManager.maxInterstitial;
        MaxAdListener maxListener = ReflectionHelpers.getField(max, "listener");
        // Ready is forced false so that the later true can only come from the retry.
        ReflectionHelpers.setField(max, "ready", false);
        maxListener.onAdLoadFailed("", null);
        // At 2900 ms nothing has loaded. The 100 ms more makes 3000 ms, the delay
        // MaxInterstitialListener posts AdLoadTask with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(max.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(max.isReady());
    }
}
