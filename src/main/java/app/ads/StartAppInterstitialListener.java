/*
 * Handles the result of a Start.io interstitial request. When an ad is received, it is shown on
 * the host's activity. When the request fails, the AdMob interstitial stored on the host is shown
 * instead, but only if one has loaded.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppInterstitialListener implements AdEventListener {

    public final AdManager host;

    public StartAppInterstitialListener(AdManager host) {
        this.host = host;
    }

    @Override
    public void onReceiveAd(Ad ad) {

        // host.context must be an Activity for this cast to succeed.
        StartAppAd.showAd((Activity) host.context);
        Log.d("jatilog", "Show Inters Startio");

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {

        // The AdMob interstitial is cleared when it fails to load
        if (host.interstitialAd != null) {
            host.interstitialAd.show((Activity) host.context);
        }
        Log.d("jatilog", "Show Inters Admob");

    }
}
