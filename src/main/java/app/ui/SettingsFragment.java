/*
 * Drives a settings screen of five tappable text rows. The fragment is the click listener for all
 * of them, and onClick picks the action by view id. Two rows load URLs from string resources into
 * the embedded WebView. The other three send intents to view the app's store page, share a link to
 * it, or search the store by developer name. SettingsWebViewClient keeps pages inside the WebView
 * and shows the progress bar only while a page loads.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltetra.koreanhanbok.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    public WebView webView;
    public TextView privacyView, disclaimerView, rateView, shareView, moreView;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        privacyView = view.findViewById(R.id.tvPrivacy);
        disclaimerView = view.findViewById(R.id.tvDisclaimer);
        rateView = view.findViewById(R.id.tvRate);
        shareView = view.findViewById(R.id.tvShare);
        moreView = view.findViewById(R.id.tvMore);

        progressBar = view.findViewById(R.id.progressBar);

        privacyView.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // The bar starts hidden, and from here on the web client's onPageStarted and
        // onPageFinished toggle it.
        progressBar.setVisibility(View.GONE);
        webView = view.findViewById(R.id.wv);
        webView.setWebViewClient(new SettingsWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        return view;
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.tvPrivacy:
                // Loading goes through SettingsWebViewClient, so the progress bar stays up until
                // this page finishes.
                webView.loadUrl(getString(R.string.privacy_policy));
                break;

            case R.id.tvDisclaimer:
                webView.loadUrl(getString(R.string.disclaimer));
                break;

            case R.id.tvRate:
                // rate app
                Intent linkRate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                // setPackage limits the intent to the Play Store app. If that app is missing,
                // startActivity throws ActivityNotFoundException and the link opens without it.
                linkRate.setPackage("com.android.vending");
                try {
                    getContext().startActivity(linkRate);
                } catch (ActivityNotFoundException e) {
                    // Clearing the package lets the system pick any app that handles the https
                    // link, such as a browser.
                    linkRate.setPackage(null);
                    getContext().startActivity(linkRate);
                }
                break;

            case R.id.tvShare:
                // The store URL is built from the runtime package name, so it points at whatever
                // package this build is installed as.
                String shareBody = "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.setType("text/plain");
                getContext().startActivity(intent);

                break;

            case R.id.tvMore:

                Intent linkMore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q="+ getString(R.string.dev_name)));
                linkMore.setPackage("com.android.vending");
                getContext().startActivity(linkMore);

                break;

        }
    }

    public class SettingsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView, and onPageStarted fires for it, so the progress bar shows.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is a fragment field, which this inner class reaches through its outer
            // instance.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

}
