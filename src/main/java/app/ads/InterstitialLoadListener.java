/*
 * Receives the result of an AdMob interstitial load and stores it on the host AdManager. On
 * failure it stores null, which StartAppInterstitialListener checks before showing.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final AdManager host;

    public InterstitialLoadListener(AdManager host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        host.interstitialAd = null;
        Log.d("jatilog", "Admob Inters Failed");
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        host.interstitialAd = ad;

    }
}
