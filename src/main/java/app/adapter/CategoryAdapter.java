/*
 * Fills rows inflated from item_category with each CategoryItem's thumbnail and name, read from
 * the list by position. A tap on a row starts ActivityList and passes the category name under the
 * "category" extra. The adapter keeps the list it is given rather than a copy, so later changes to
 * that list appear only after the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;

import com.daltetra.koreanhanbok.ActivityList;
import com.daltetra.koreanhanbok.R;

import java.util.List;

/**
 * One row per category with its thumbnail and name. A tap opens the grid of that category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public Context context;
    public List<CategoryItem> categories;

    /**
     * The context serves two purposes: it inflates rows and it starts ActivityList from the click
     * listener.
     */
    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and parent is passed
        // only so the row's layout params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the click listener can capture it. Each bind replaces the row's
        // listener, so a recycled row opens the category it now shows and not the one it showed
        // before.
        final CategoryItem item = categories.get(position);
        holder.thumbnail.setImageDrawable(item.thumbnail);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityList.class);
                // AdsTest starts ActivityList with this same key, holding a category name such as
                // "Classic".
                intent.putExtra("category", item.name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivCategory);
            name = itemView.findViewById(R.id.tvCategory);
        }
    }
}
