/*
 * Shows a profile page loaded from a bundled HTML asset in a WebView under a collapsing app bar.
 * The bar starts expanded with a blank title. A ToolbarTitleListener attached to it puts in the
 * app name once the bar is fully collapsed and sets the title back to blank when the bar opens
 * again.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.daltetra.koreanhanbok.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ProfileFragment extends Fragment {

    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        appBar = view.findViewById(R.id.appbar);
        webView =  view.findViewById(R.id.wvProfile);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl("file:///android_asset/profile/profile.html");

        collapsingToolbar.setTitle(" ");
        appBar.setExpanded(true);
        appBar.addOnOffsetChangedListener(new ToolbarTitleListener(this));

        return view;
    }

}
