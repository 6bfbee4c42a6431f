/*
 * Builds MainActivity for each test and checks the first screen, the bottom navigation, back
 * handling, the profile page and the settings rows. open is also used by GameFragmentTest: it
 * selects a navigation item, runs pending main-looper work so the fragment transaction commits,
 * and returns whatever the frame container then holds.
 */
package com.daltetra.koreanhanbok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ui.CategoryFragment;
import app.ui.FeatureFragment;
import app.ui.GameFragment;
import app.ui.ProfileFragment;
import app.ui.SettingsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Selects a navigation item and returns the fragment that it shows. */
    static <T extends Fragment> T open(MainActivity main, int item) {
        // Selecting the item goes through the same listener a user tap would.
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(item);
        // Without this idle step the transaction would still be pending, and the lookup below
        // would return the old fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked, so a T that does not match the item's fragment fails with
        // ClassCastException at the caller.
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void showsProfileAndBannerAndAsksForStorage() {
        assertTrue(shown() instanceof ProfileFragment);
        // Exactly one banner is in the container at start, before any failure adds a fallback.
        assertEquals(1, main.<android.view.ViewGroup>findViewById(R.id.layoutAdView).getChildCount());

        // On start the activity requests storage permission with code 102.
        PermissionsRequest write = shadowOf(main).getLastRequestedPermission();
        assertEquals(102, write.requestCode);
        Intent refused = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // dispatchRequestPermissionsResult is not public API, so it is called by reflection with
        // the names and results packed in an intent, as the platform does.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 101), ClassParameter.from(Intent.class, refused));
        // A denial of 101 without rationale asks nothing new, so the last request is still 102.
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);

        // Once a rationale is due, the same denial makes the activity ask again with code 101 for
        // READ_EXTERNAL_STORAGE only.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 101), ClassParameter.from(Intent.class, refused));
        PermissionsRequest read = shadowOf(main).getLastRequestedPermission();
        assertEquals(101, read.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, read.requestedPermissions);
    }

    @Test
    public void navigationShowsEachFragment() {
        assertTrue(open(main, R.id.nav_home) instanceof FeatureFragment);
        assertTrue(open(main, R.id.nav_category) instanceof CategoryFragment);
        assertTrue(open(main, R.id.nav_game) instanceof GameFragment);
        assertTrue(open(main, R.id.nav_settings) instanceof SettingsFragment);
        assertTrue(open(main, R.id.nav_profile) instanceof ProfileFragment);
    }

    @Test
    public void backShowsFeatureThenAsksToExit() {
        open(main, R.id.nav_category);
        // Back from a fragment other than home returns to the profile, and the next back goes to
        // the feature screen with the back stack empty.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ProfileFragment);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FeatureFragment);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        // Back on the feature screen with an empty stack asks before exiting, and only the
        // positive button finishes the activity.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileLoadsItsPageAndResetsTheTitleAfterCollapse() {
        // Idling lets the profile's WebView load its asset page before the URL is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment profile = (ProfileFragment) shown();
        assertEquals("file:///android_asset/profile/profile.html", shadowOf(profile.webView).getLastLoadedUrl());

        int range = profile.appBar.getTotalScrollRange();
        // onOffsetChanged is called by reflection. An offset of minus the full scroll range means
        // fully collapsed, which shows "Korean Hanbok", and 0 means expanded, which sets the title
        // to a single space.
        ReflectionHelpers.callInstanceMethod(profile.appBar, "onOffsetChanged", ClassParameter.from(int.class, -range));
        assertEquals("Korean Hanbok", profile.collapsingToolbar.getTitle().toString());
        ReflectionHelpers.callInstanceMethod(profile.appBar, "onOffsetChanged", ClassParameter.from(int.class, 0));
        assertEquals(" ", profile.collapsingToolbar.getTitle().toString());
    }

    @Test
    public void settingsRowsDoTheirActions() {
        SettingsFragment settings = open(main, R.id.nav_settings);
        // The progress bar stays hidden until a page starts loading.
        assertEquals(View.GONE, settings.progressBar.getVisibility());

        // Privacy and disclaimer load the URLs held in their string resources into the same
        // WebView.
        settings.privacyView.performClick();
        assertEquals(main.getString(R.string.privacy_policy), shadowOf(settings.webView).getLastLoadedUrl());
        settings.disclaimerView.performClick();
        assertEquals(main.getString(R.string.disclaimer), shadowOf(settings.webView).getLastLoadedUrl());
        shadowOf(settings.webView).getWebViewClient().onPageStarted(settings.webView, "", null);
        assertEquals(View.VISIBLE, settings.progressBar.getVisibility());

        settings.rateView.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.daltetra.koreanhanbok", rate.getDataString());
        // While the store is installed, the rate intent is pinned to the store package.
        assertEquals("com.android.vending", rate.getPackage());

        settings.shareView.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends text ending in the app's details link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.daltetra.koreanhanbok"));

        settings.moreView.performClick();
        assertEquals("https://play.google.com/store/search?q=DalteTra", shadowOf(main).getNextStartedActivity().getDataString());

        // With the store missing, rate keeps the same https URL but drops the package, so a
        // browser opens it instead.
        LaunchTest.storeMissing();
        settings.rateView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.daltetra.koreanhanbok", web.getDataString());
        assertNull(web.getPackage());
    }
}
