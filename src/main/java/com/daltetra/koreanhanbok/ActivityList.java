/*
 * Shows the images of one asset folder, picked by the "category" intent extra, in a two-column
 * staggered grid with a banner ad. onCreate first creates an empty list and hands it to the
 * adapter, then wires the RecyclerView to that adapter. Only after that does it decode each file
 * under "category/<extra>" into a Bitmap. Each Bitmap is appended to the same list and the adapter
 * is notified.
 */
package com.daltetra.koreanhanbok;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.AdManager;
import app.ads.GridSpacingDecoration;

import app.adapter.FeatureAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityList extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Holds decoded Bitmaps; it is the same instance given to the adapter, so appending here is
     * what makes images appear.
     */
    public List<Object> bitmaps;
    public FeatureAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        DalteTraApps app = (DalteTraApps) getApplication();
        AdManager adManager = new AdManager(this);
        adManager.toggleBanner();

        bitmaps = new ArrayList<>();
        // The raw ArrayList cast holds because bitmaps was created as an ArrayList on the line
        // above.
        adapter = new FeatureAdapter(this, (ArrayList) bitmaps);

        recyclerView = findViewById(R.id.rvList);

        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(40));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.setNestedScrollingEnabled(false);

        try {
            // Files come back in the order the asset manager lists them, and that order becomes
            // the grid order.
            String[] files = getAssets().list("category/" + getIntent().getStringExtra("category"));
            for (int i = 0; i < files.length; i++) {
                InputStream in = getAssets().open("category/" + getIntent().getStringExtra("category") + "/" + files[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                bitmaps.add(bitmap);
                // Notifying inside the loop refreshes the grid after every image rather than once
                // at the end.
                adapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
