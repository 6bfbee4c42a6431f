package com.daltetra.koreanhanbok;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.ads.c7_2;
import com.google.android.gms.internal.ads.d7_2;
import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.ma;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import f.h_2;

import m4.og;
import m4.oh;
import m4.oq;
import m4.th;

import q3.j_2;

public class WelcomeActivity extends h_2 {

    public ProgressBar progressBar;
    public DalteTraApps app;

    public void dialogPrivacy(View v) {
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_privacy, viewGroup, false);
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 1f));
        dialogView.setMinimumHeight((int) (displayRectangle.height() * 1f));
        builder.setView(dialogView);
        builder.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();

        progressBar = dialogView.findViewById(R.id.progressBar);
        WebView webView = dialogView.findViewById(R.id.wvPrivacy);
        webView.setWebViewClient(new PrivacyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webView.loadUrl(getString(R.string.privacy_policy));

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, getString(R.string.startapp_id), false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_welcome);

        /*Admob*/
        o3.c_2 initializationCompleteCallback = new o3.c_2() {
            @Override
            public void a(o3.b_2 initializationStatus) {
            }
        };
        d7_2 settingManager = d7_2.a();
        synchronized (settingManager.b) {
            if (settingManager.d) {
                d7_2.a().a.add(initializationCompleteCallback);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                settingManager.d = true;
                d7_2.a().a.add(initializationCompleteCallback);
                try {
                    if (gg.c == null) {
                        gg.c = new gg(12);
                    }
                    gg.c.m(this, null);
                    settingManager.d(this);
                    settingManager.c.w2(new c7_2(settingManager));
                    settingManager.c.N3(new ma());
                    settingManager.c.c();
                    settingManager.c.c1(null, new k4.b_2<>(null));
                    th.a(this);
                    oh<Boolean> initializationFlag = th.j3;
                    if (!og.d.c.a(initializationFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        i1.h_2.i("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new gg(settingManager);
                        oq.b.post(new j_2(settingManager, initializationCompleteCallback));
                    }
                } catch (RemoteException e) {
                    i1.h_2.m("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        app = (DalteTraApps) getApplication();

    }

    public void goCLick(View v) {
        Intent intent = new Intent(this, com.daltetra.koreanhanbok.MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void ratingClick(View v) {
        SharedPreferences prefs = app.getSharedPreferences("showrating", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showrating", false);
        editor.commit();

        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW);
        try {
            myAppLinkToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
            myAppLinkToMarket.setPackage("com.android.vending");
        } catch (ActivityNotFoundException e) {
            myAppLinkToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            myAppLinkToMarket.setPackage("com.android.vending");
        }
        startActivity(myAppLinkToMarket);
    }

    public class PrivacyWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
