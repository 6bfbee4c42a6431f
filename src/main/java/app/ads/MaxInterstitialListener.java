package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.tasks.AdLoadTask;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.Objects;

/**
 * Reacts to AppLovin MAX interstitial events by keeping the host's maxInterstitial loaded. Hiding
 * a shown ad or failing to display it triggers an immediate reload. A load failure schedules an
 * AdLoadTask on the main looper, and that task calls host.load() after 3000 ms.
 */
public class MaxInterstitialListener implements MaxAdViewAdListener {

    public final AdManager host;

    public MaxInterstitialListener(AdManager host) {
        this.host = host;
    }


    @Override
    public void onAdLoaded(MaxAd ad) {
        Objects.requireNonNull(host);

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Loads the next ad as soon as the current one is closed, so one is ready for the next
        // show.
        host.maxInterstitial.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Tries the load again after a pause.
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadTask(host), 3000L);

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure reloads at once, with no delay, unlike a load failure.
        host.maxInterstitial.loadAd();
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
