package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for Start.io's SDK entry point: there is no ad network here to sign in to. */
public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
