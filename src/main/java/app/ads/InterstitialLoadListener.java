package app.ads;

import android.util.Log;

public class InterstitialLoadListener extends s3.b_2 {

    public final AdManager host;

    public InterstitialLoadListener(AdManager host) {
        this.host = host;
    }

    @Override
    public void a(com.google.android.gms.ads.e_2 error) {
        // The StartApp failure path checks this field for null before showing an interstitial.
        host.interstitialAd = null;
        Log.d("jatilog", "Admob Inters Failed");
    }

    @Override
    public void b(Object ad) {
        // Throws ClassCastException if the object is not an s3.a_2.
        host.interstitialAd = (s3.a_2) ad;

    }
}
