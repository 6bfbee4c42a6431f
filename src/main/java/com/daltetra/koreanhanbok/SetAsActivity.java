/*
 * Reads the Bitmap at the "position" extra, which defaults to 0, from the application's shared
 * photos list. It sets that Bitmap as the system wallpaper, shows a toast and finishes without
 * ever setting a layout.
 */
package com.daltetra.koreanhanbok;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Sets the photo at the given position as the wallpaper, then closes.
 */
public class SetAsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DalteTraApps app = (DalteTraApps) getApplication();
        // The photos list must already hold an entry at this index, or this line throws before any
        // wallpaper call is made.
        Bitmap bitmap = (Bitmap) app.photos.get(getIntent().getIntExtra("position", 0));
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failed wallpaper write is only printed, and finish below still runs.
            e.printStackTrace();
        }
        finish();
    }
}
