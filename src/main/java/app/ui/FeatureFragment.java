/*
 * Shows every image file found under each category asset folder in a two-column staggered grid.
 * onCreateView first sets up the RecyclerView with spacing and an item animator. It then walks the
 * folders and decodes each file into a bitmap, appending it to the list the adapter already holds
 * and notifying after each one.
 */
package app.ui;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ads.GridSpacingDecoration;
import app.adapter.FeatureAdapter;

import com.daltetra.koreanhanbok.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FeatureFragment extends Fragment {

    public List<Object> images;
    public FeatureAdapter featureAdapter;
    public RecyclerView featureList;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);

        featureList = view.findViewById(R.id.rvFeature);
        images = new ArrayList<>();
        featureAdapter = new FeatureAdapter(getContext(), images);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        featureList.setLayoutManager(staggeredGridLayoutManager);

        featureList.addItemDecoration(new GridSpacingDecoration(40));
        featureList.setItemAnimator(new DefaultItemAnimator());
        featureList.setAdapter(featureAdapter);
        // With nested scrolling disabled, this list does not pass its scroll deltas to a
        // nested-scrolling parent.
        featureList.setNestedScrollingEnabled(false);

        try {
            AssetManager amg = getContext().getAssets();
            String[] from = amg.list("category");

            for (int i=0; i < from.length; i++){
                String[] parts = amg.list("category/" + from[i]);

                // Unlike the category list, every file in the folder is loaded, so two folders of
                // three images each give six grid cells.
                for(int j=0; j < parts.length; j++){
                    InputStream in = getContext().getAssets().open("category/" + from[i]+ "/" + parts[j]);
                    images.add(BitmapFactory.decodeStream(in));
                    in.close();
                    featureAdapter.notifyDataSetChanged();
                }

            }

        } catch (IOException e) {
            // A failed list or open stops all further loading, while the bitmaps already added
            // stay shown.
            e.printStackTrace();
        }

        return view;
    }

}
