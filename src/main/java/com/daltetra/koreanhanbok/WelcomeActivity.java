/*
 * Welcome screen shown until the user rates the app. onCreate initializes the StartApp and Google
 * Mobile Ads SDKs. The methods taking a View are click handlers. goCLick opens MainActivity.
 * ratingClick stores the "showrating" flag as false, which SplashActivity reads, and opens the
 * store listing. dialogPrivacy shows the privacy policy in a WebView inside a dialog, and
 * PrivacyWebViewClient shows or hides the dialog's progress bar as pages load.
 */
package com.daltetra.koreanhanbok;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Assigned in dialogPrivacy and read by PrivacyWebViewClient, so it always refers to the bar
     * in the most recently built dialog.
     */
    public ProgressBar progressBar;
    public DalteTraApps app;

    public void dialogPrivacy(View v) {
        // The visible display frame gives the window size, and the dialog view's minimum width and
        // height are set to all of it (factor 1f).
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
        // The client is set before loadUrl so the first page already toggles the progress bar and
        // its links stay in this WebView.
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

        // StartApp is initialized before the layout is set, and disableSplash turns off StartApp's
        // own splash ad.
        StartAppSDK.init(this, getString(R.string.startapp_id), false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_welcome);

        /*Admob*/
        OnInitializationCompleteListener initializationCompleteCallback = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // The completion callback is empty, so nothing here waits for initialization to finish.
        MobileAds.initialize(this, initializationCompleteCallback);

        app = (DalteTraApps) getApplication();

    }

    public void goCLick(View v) {
        Intent intent = new Intent(this, com.daltetra.koreanhanbok.MainActivity.class);
        startActivity(intent);
        // Finishing removes the welcome screen, so back from MainActivity does not return here.
        finish();
    }

    public void ratingClick(View v) {
        // The prefs file and key are both "showrating", the same ones SplashActivity reads; commit
        // writes synchronously before the store opens.
        SharedPreferences prefs = app.getSharedPreferences("showrating", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("showrating", false);
        editor.commit();

        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW);
        // Tries the Play Store app through a market: link first. If no activity handles it, it
        // retries with the https link and clears the package so any browser can open it.
        try {
            myAppLinkToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
            myAppLinkToMarket.setPackage("com.android.vending");
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            myAppLinkToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            myAppLinkToMarket.setPackage(null);
            startActivity(myAppLinkToMarket);
        }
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
            // Every link loads in this same WebView, and returning true keeps other apps from
            // handling it.
            view.loadUrl(url);
            return true;
        }
    }
}
