/*
 * Checks app start-up and the welcome screen. splashOpens proves that the splash starts its next
 * screen at exactly 3000 ms of looper time and then finishes. The "showrating" boolean in the
 * "showrating" preferences decides whether that next screen is WelcomeActivity or MainActivity.
 * storeMissing is shared with MainActivityTest and makes store intents fail while https links
 * still resolve.
 */
package com.daltetra.koreanhanbok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.onesignal.OneSignal;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final DalteTraApps app = (DalteTraApps) RuntimeEnvironment.getApplication();

    private Intent splashOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 2900 ms nothing has been started. The next 100 ms reaches 3000 ms, where the next
        // screen starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void appSetsUpOneSignalAndSplashOpensWelcomeUntilRated() throws Exception {
        // The OneSignal class used here records the context and tags it is given, so the test
        // reads them back directly.
        assertSame(app, OneSignal.context);
        assertEquals(app.getPackageName(), OneSignal.tags.getString("packagename"));

        assertEquals(WelcomeActivity.class.getName(), splashOpens().getComponent().getClassName());
        // commit writes synchronously, so the flag is already stored when the next splash reads
        // it.
        app.getSharedPreferences("showrating", Context.MODE_PRIVATE).edit().putBoolean("showrating", false).commit();
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    /** Leaves the store app out: a start that names it fails, and a web link opens in a browser. */
    static void storeMissing() {
        // With activity checking on, startActivity throws for any intent that no registered
        // activity resolves, such as a market: link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // This activity's filter for VIEW, DEFAULT and https lets web links resolve.
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
    }

    private View welcomeButton(WelcomeActivity welcome, int index) {
        ViewGroup content = welcome.findViewById(android.R.id.content);
        // The welcome buttons are the first three children of the content root's first child, in
        // this order: go, rate, privacy.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void welcomeGoRateAndPrivacy() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        welcomeButton(welcome, 0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        welcomeButton(welcome, 1).performClick();
        // Rating stores false before the store opens, so the splash opens MainActivity from then
        // on.
        assertFalse(app.getSharedPreferences("showrating", Context.MODE_PRIVATE).getBoolean("showrating", true));
        Intent market = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.daltetra.koreanhanbok", market.getDataString());

        welcomeButton(welcome, 2).performClick();
        WebView privacy = ShadowDialog.getLatestDialog().findViewById(R.id.wvPrivacy);
        ShadowWebView page = shadowOf(privacy);
        assertEquals(welcome.getString(R.string.privacy_policy), page.getLastLoadedUrl());
        // Driving the WebViewClient callbacks directly shows the progress bar following page
        // loading.
        page.getWebViewClient().onPageStarted(privacy, page.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, welcome.progressBar.getVisibility());
        page.getWebViewClient().onPageFinished(privacy, page.getLastLoadedUrl());
        assertEquals(View.GONE, welcome.progressBar.getVisibility());

        storeMissing();
        // With the store missing, rate falls back to an https link with no package set, so the
        // browser handles it.
        welcomeButton(welcome, 1).performClick();
        Intent web = shadowOf(welcome).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.daltetra.koreanhanbok", web.getDataString());
        assertNull(web.getPackage());
    }
}
