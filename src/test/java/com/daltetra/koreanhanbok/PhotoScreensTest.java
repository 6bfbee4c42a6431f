/*
 * Drives the app's photo screens under Robolectric: the home grid, the category list and its
 * per-category grid, and the full-screen pager's save, share and set-as-wallpaper buttons. Each
 * test opens a screen through MainActivityTest.open, taps a cell with tap, then builds the next
 * activity from the intent that click started. The application's photos field must end up as the
 * very list the tapped screen holds. Saving is checked through MediaStore inserts and, with
 * SDK_INT forced to P, through a folder on external storage.
 */
package com.daltetra.koreanhanbok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.daltetra.koreanhanbok.MainActivityTest.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.GridSpacingDecoration;
import app.ui.CategoryFragment;
import app.ui.FeatureFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    /**
     * A new test instance per test method means each test gets its own MainActivity, already
     * resumed by setup().
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns the intent the click at position started, or null if none; the list's context must
     * be an Activity for the cast.
     */
    private static Intent tap(RecyclerView list, int position) {
        // RecyclerView binds view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition gives null; 480 by 800 must be large enough to show the
        // position asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void featureGridHoldsEveryPhotoSpacedInTwoColumnsAndOpensOneFullScreen() {
        FeatureFragment feature = open(main, R.id.nav_home);
        assertEquals(5, feature.featureAdapter.getItemCount());

        Intent full = tap(feature.featureList, 3);
        assertEquals(FullsceenActivity.class.getName(), full.getComponent().getClassName());
        // -1 is only the fallback, so a missing position extra fails here instead of reading as 0.
        assertEquals(3, full.getIntExtra("position", -1));
        // The application's photos must be the same list object the grid holds, not a copy.
        assertSame(feature.images, ((DalteTraApps) main.getApplication()).photos);

        GridSpacingDecoration spacing = new GridSpacingDecoration(40);
        Rect first = new Rect();
        Rect second = new Rect();
        spacing.getItemOffsets(first, feature.featureList.getChildAt(0), feature.featureList, null);
        spacing.getItemOffsets(second, feature.featureList.getChildAt(1), feature.featureList, null);
        // With spacing 40, a first-column cell gets 40 on its outer left, half of that, 20, on its
        // inner right, 40 below and none above; the second column mirrors it.
        assertEquals(new Rect(40, 0, 20, 40), first);
        assertEquals(new Rect(20, 0, 40, 40), second);

        CategoryFragment category = open(main, R.id.nav_category);
        // Given the category list instead of the feature grid, getItemOffsets throws.
        assertThrows(UnsupportedOperationException.class,
                () -> spacing.getItemOffsets(new Rect(), new View(main), category.categoryList, null));
    }

    @Test
    public void categoryRowOpensItsGridWhichOpensFullScreen() {
        CategoryFragment category = open(main, R.id.nav_category);
        assertEquals(2, category.categoryAdapter.getItemCount());

        Intent list = tap(category.categoryList, 1);
        assertEquals("Modern", list.getStringExtra("category"));
        ActivityList grid = Robolectric.buildActivity(ActivityList.class, list).setup().get();
        assertEquals(2, grid.adapter.getItemCount());

        Intent full = tap(grid.recyclerView, 1);
        assertEquals(FullsceenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("position", -1));
        assertSame(grid.bitmaps, ((DalteTraApps) main.getApplication()).photos);
    }

    @Test
    public void fullScreenSavesSharesAndSetsThePhoto() {
        FeatureFragment feature = open(main, R.id.nav_home);
        FullsceenActivity full = Robolectric.buildActivity(FullsceenActivity.class, tap(feature.featureList, 2)).setup().get();
        assertEquals(2, full.viewPager.getCurrentItem());
        Bitmap photo = (Bitmap) feature.images.get(2);

        ShadowContentResolver resolver = shadowOf(full.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ByteArrayOutputStream shared = new ByteArrayOutputStream();
        // The test expects the save's insert to come back as id 1 and the share's as id 2, so each
        // button's bytes land in its own stream.
        Uri savedUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        Uri sharedUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2");
        resolver.registerOutputStream(savedUri, saved);
        resolver.registerOutputStream(sharedUri, shared);

        full.saveButton.performClick();
        // The first insert is the save, filed under DCIM/DalteTra through RELATIVE_PATH, a column
        // added in Android Q.
        assertEquals("DCIM/DalteTra", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(saved.size() > 0);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

        full.shareButton.performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(sharedUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.daltetra.koreanhanbok"));
        assertTrue(shared.size() > 0);

        full.setButton.performClick();
        Intent set = shadowOf(full).getNextStartedActivity();
        assertEquals(2, set.getIntExtra("position", -1));
        SetAsActivity setAs = Robolectric.buildActivity(SetAsActivity.class, set).setup().get();
        // SetAsActivity does its work during setup and finishes at once; sameAs compares pixels,
        // so the system wallpaper must hold the photo at position 2.
        assertTrue(setAs.isFinishing());
        assertTrue(photo.sameAs(shadowOf(WallpaperManager.getInstance(setAs)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void savingBeforeAndroidQWritesIntoTheDeveloperFolderOrSaysItFailed() throws Exception {
        FeatureFragment feature = open(main, R.id.nav_home);
        FullsceenActivity full = Robolectric.buildActivity(FullsceenActivity.class, tap(feature.featureList, 0)).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // With SDK_INT forced to P, the assertions expect the save to write a file into a DalteTra
        // folder on external storage rather than insert into MediaStore.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), "DalteTra");
            full.saveButton.performClick();
            assertEquals(1, folder.listFiles().length);
            assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

            // Removing the saved file and folder, then creating a plain file named DalteTra,
            // leaves no folder to write into, so the second save fails and toasts Image not saved.
            folder.listFiles()[0].delete();
            folder.delete();
            assertTrue(folder.createNewFile());
            full.saveButton.performClick();
            assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
