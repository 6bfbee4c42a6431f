/*
 * Places banner ads for an activity by switching between AppLovin MAX and Start.io, and holds the
 * shared interstitial objects that the listener classes read and write. toggleBanner picks a
 * network from a flag kept on the application object. Each banner method adds a new view to the
 * layoutAdView container. A MAX failure or hide falls back to Start.io, and a Start.io failure
 * falls back to MAX. load() needs maxInterstitial to be assigned beforehand.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.daltetra.koreanhanbok.DalteTraApps;
import com.daltetra.koreanhanbok.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;

import app.tasks.AdLoadOwner;

public class AdManager implements AdLoadOwner {

    public MaxAdView maxBanner;
    public MaxInterstitialAd maxInterstitial;
    public StartAppAd startAppInterstitial;
    public InterstitialAd interstitialAd;

    public Context context;
    public LinearLayout adContainer;

    /**
     * Holds the showAds flag that toggleBanner flips. Because the flag lives on the application
     * object, the alternation carries over between AdManager instances and activities.
     */
    public DalteTraApps app;

    /**
     * context must be an Activity, because the banner methods and the interstitial listeners cast
     * it. Its application context must be DalteTraApps, or the cast throws ClassCastException.
     */
    public AdManager(Context context) {
        this.context = context;
        app = (DalteTraApps) context.getApplicationContext();
    }

    // Loads the MAX interstitial again
    @Override
    public void load() {
        maxInterstitial.loadAd();
    }

    // Alternates between the AppLovin and Start.io banner on each call
    public void toggleBanner() {

        // With showAds true, this call shows MAX and stores false, so the next call shows Start.io
        // and stores true again. From true, the calls go MAX, Start.io, MAX, and so on.
        if (app.showAds) {
            showMaxBanner();
            Log.d("jatilog", "Banner Max");
            app.showAds = false;
        } else {
            showStartAppBanner();
            Log.d("jatilog", "Banner Startio");
            app.showAds = true;
        }
    }

    public void showMaxBanner() {


        // A fresh MaxAdView is built on every call, with the ad unit id taken from a string
        // resource. Earlier banner views are not removed from the container.
        maxBanner = new MaxAdView(context.getString(R.string.applovin_banner), (Activity) context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.banner_height);

        maxBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        maxBanner.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // The container is looked up again from the activity's current layout, and the cast
        // requires layoutAdView to be a LinearLayout.
        adContainer = (LinearLayout) ((Activity) context).findViewById((R.id.layoutAdView));
        adContainer.addView(maxBanner);
        maxBanner.loadAd();

        maxBanner.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // The Start.io banner is added next to the hidden MAX view, which stays in the
                // container.
                showStartAppBanner();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d("jatilog", "onAdLoadFailed");
                // A failed MAX load falls back to Start.io. Start.io falls back to MAX in turn, so
                // while both fail, the two callbacks keep calling each other and each round adds a
                // view.
                showStartAppBanner();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d("jatilog", "onDisplayFailed");
                showStartAppBanner();
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

    }

    public void showStartAppBanner() {

        // This is the same container that showMaxBanner uses, so both networks' views stack in one
        // LinearLayout.
        adContainer = (LinearLayout) ((Activity) context).findViewById((R.id.layoutAdView));

        Banner startAppBanner = new Banner(context, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // A Start.io failure hands control back to showMaxBanner, which builds and loads a
                // new MAX view.
                showMaxBanner();
            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });

        adContainer.addView(startAppBanner);

    }
}
