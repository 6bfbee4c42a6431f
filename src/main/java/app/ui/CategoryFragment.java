/*
 * Builds a vertical list with one entry per subfolder of the category assets, each shown with the
 * folder name and a drawable decoded from one file inside it. onCreateView inflates the layout and
 * wires an empty list into the adapter and RecyclerView. It then fills that same list from the
 * assets, so the adapter sees each item as it is added.
 */
package app.ui;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.model.CategoryItem;

import com.daltetra.koreanhanbok.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {

    public List<CategoryItem> categories;
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryList;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container,false);

        categories = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(getContext(),  categories);
        categoryList = view.findViewById(R.id.rvCategory);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setAdapter(categoryAdapter);

        try {
            Drawable d;

            AssetManager amg = getContext().getAssets();

            // The names come back relative to the folder, so each is rebuilt into a full path
            // below: folder x with first file y is opened as category/x/y.
            String[] from = amg.list("category");

            for (int i=0; i < from.length; i++){
                // The first image of each category folder is its thumbnail.
                String[] parts = amg.list("category/"+from[i]);

                // Only the name that list returned first is opened, so a folder holding several
                // images contributes just that one.
                InputStream in = getContext().getAssets().open("category/"+from[i]+"/"+parts[0]);
                d = Drawable.createFromStream(in, null);
                in.close();
                CategoryItem item = new
                        CategoryItem(from[i], d);
                categories.add(item);
                categoryAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            // An IOException ends the loop, but the items already added stay in the list and on
            // screen.
            e.printStackTrace();
        }

        return view;
    }
}
