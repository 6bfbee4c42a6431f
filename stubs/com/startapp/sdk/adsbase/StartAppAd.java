package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Stand-in for Start.io's interstitial: there is no ad network here. A load answers later on the main
 * thread with an ad; a show counts in shows.
 */
public class StartAppAd extends Ad {

    public static int shows;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        shows++;
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }
}
