/*
 * Pages through app.photos full screen, starting at the "position" extra, with buttons to save the
 * current image, share it or open SetAsActivity. onCreate shows a banner and starts loading three
 * interstitials (AdMob, AppLovin MAX, StartApp) into fields of an AdManager. onBackPressed reads
 * the app-wide adCounter to decide whether and which interstitial to show, then advances the
 * counter. Save and share both JPEG-encode the Bitmap at the pager's current index. On Android 10+
 * save goes through MediaStore, and on older versions it writes a file and then runs a media scan.
 */
package com.daltetra.koreanhanbok;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.InterstitialLoadListener;
import app.ads.MaxInterstitialListener;
import app.ads.StartAppInterstitialListener;

import app.adapter.FullscreenPagerAdapter;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FullsceenActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView saveButton;
    public ImageView shareButton;
    public ImageView setButton;
    public ViewPager viewPager;
    public FullscreenPagerAdapter pagerAdapter;
    public DalteTraApps app;
    public AdManager adManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Ads run only on even counts. At multiples of 4 the order is AdMob if an ad is held, else
        // MAX if ready, else StartApp. For example, counter 4 tries AdMob first, counter 6 tries
        // MAX or else loads StartApp, and counter 5 shows nothing.
        if (adManager.app.adCounter % 2 == 0) {
            if (adManager.app.adCounter % 4 == 0) {
                if (adManager.interstitialAd != null) {
                    adManager.interstitialAd.show((Activity) adManager.context);
                    Log.d("jatilog", "Show Inters Admob");
                } else if (adManager.maxInterstitial.isReady()) {
                    adManager.maxInterstitial.showAd();
                    Log.d("jatilog", "Show Inters MAX");
                } else {
                    StartAppAd.showAd(adManager.context);
                    Log.d("jatilog", "Show Inters StartIo");
                }
            } else {
                if (adManager.maxInterstitial.isReady()) {
                    adManager.maxInterstitial.showAd();
                    Log.d("jatilog", "Show Inters MAX");
                } else {
                    // In this branch StartApp is only loaded with a listener; unlike the branch
                    // above, it is not shown directly here.
                    adManager.startAppInterstitial.loadAd(new StartAppInterstitialListener(adManager));
                }
            }
        }
        // The counter advances on every back press, whether or not an ad was shown, so the next
        // even value comes two presses later.
        adManager.app.adCounter = adManager.app.adCounter + 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        app = (DalteTraApps) getApplication();
        // The AdManager is built on this activity; its context field is cast back to Activity
        // below for the ad SDKs.
        adManager = new AdManager(this);
        adManager.toggleBanner();

        // Register test devices for the ads request configuration
        List<String> testDeviceIds = Arrays.asList(new String[]{"YOUR_TEST_DEVICE_ID"});
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The request configuration is global, so it is set before the ad loads that follow.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Interstitials: StartApp, AdMob and AppLovin MAX
        adManager.startAppInterstitial = new StartAppAd((Activity) adManager.context);
        AdRequest adRequest = new AdRequest.Builder().build();
        Context context = adManager.context;
        // The load is asynchronous, and its result goes to InterstitialLoadListener together with
        // adManager.
        InterstitialAd.load(context, context.getString(R.string.interstitial_id), adRequest, new InterstitialLoadListener(adManager));
        adManager.maxInterstitial = new MaxInterstitialAd(adManager.context.getString(R.string.applovin_inters), (Activity) adManager.context);
        adManager.maxInterstitial.loadAd();
        adManager.maxInterstitial.setListener(new MaxInterstitialListener(adManager));

        // The pager and the save/share code read the same app.photos list, so the pager position
        // doubles as the list index.
        pagerAdapter = new FullscreenPagerAdapter(this, app.photos);
        viewPager = (ViewPager) findViewById(R.id.vpFullScreen);
        viewPager.setAdapter(pagerAdapter);
        // Falls back to index 1 when the intent has no "position" extra.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 1));

        saveButton = (ImageView) findViewById(R.id.ivSave);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        setButton = (ImageView) findViewById(R.id.ivSet);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        setButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every branch uses viewPager.getCurrentItem() to pick the image, so it acts on whatever
        // page is visible.
        switch (v.getId()) {
            case R.id.ivSet:
                Intent intent = new Intent(this, SetAsActivity.class);
                intent.putExtra("position", viewPager.getCurrentItem());
                startActivity(intent);
                break;
            case R.id.ivSave:
                Bitmap bitmap = (Bitmap) app.photos.get(viewPager.getCurrentItem());
                // The name follows the pattern Photo_ddMMyyyy_HHmmss.jpg, so two saves within the
                // same second get the same name.
                String fileName = "Photo_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    // RELATIVE_PATH puts the image under DCIM in a folder named after the dev_name
                    // string.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + getString(R.string.dev_name));

                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    OutputStream fos = null;

                    try {
                        fos = resolver.openOutputStream(imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null stream means opening failed; break leaves the switch without writing
                    // and shows the failure toast.
                    if (fos == null) {
                        Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
                } else {
                    // On pre-Q devices the folder is created at the external storage root; the
                    // write depends on the storage permission MainActivity requests.
                    File direct = new File(Environment.getExternalStorageDirectory(), getString(R.string.dev_name));
                    if (!direct.exists()) {
                        direct.mkdir();
                    }
                    File destination = new File(direct, fileName);
                    try {
                        FileOutputStream out = new FileOutputStream(destination);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                    }
                    // The media scan runs after both success and failure so that a written file
                    // shows up in galleries.
                    MediaScannerConnection.scanFile(this, new String[]{destination.getPath()}, new String[]{"image/jpeg"}, null);
                }
                break;
            case R.id.ivShare:
                Bitmap bitmapShare = (Bitmap) app.photos.get(viewPager.getCurrentItem());
                Uri bmpUri = null;
                // Share first writes the image into a new MediaStore row, then sends that row's
                // content Uri. If writing fails, it shows a toast and breaks before any chooser
                // opens.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                bmpUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    {
                        OutputStream outstream;
                        outstream = getContentResolver().openOutputStream(bmpUri);
                        bitmapShare.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                        outstream.close();
                    }
                } catch (Exception e) {
                    System.err.println(e.toString());
                    Toast.makeText(this, "Image not shared", Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // The text extra carries the store listing link built from this app's package
                // name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Edit with https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
                break;
        }
    }
}
