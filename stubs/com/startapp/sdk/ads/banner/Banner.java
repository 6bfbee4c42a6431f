package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for Start.io's banner view: there is no ad network here, so the view stays plain and tells
 * its listener later on the main thread that an ad came.
 */
public class Banner extends View {

    private final BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }
}
