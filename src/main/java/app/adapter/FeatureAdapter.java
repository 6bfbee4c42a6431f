/*
 * Shows each list entry as a Bitmap in a grid cell inflated from item_feature. A tap stores the
 * whole list in the application's photos field and starts FullsceenActivity with the tapped index
 * in the "position" extra. SetAsActivity and the full-screen tests read that same field and key,
 * so the list is passed between screens through the application object rather than through the
 * intent.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetra.koreanhanbok.DalteTraApps;
import com.daltetra.koreanhanbok.FullsceenActivity;
import com.daltetra.koreanhanbok.R;

import java.util.List;

/**
 * Grid of the photos it is given. A tap hands the list to the application and opens it full screen
 * at the tapped photo.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.ViewHolder> {

    public Context context;
    public List<Object> images;

    public FeatureAdapter(Context context, List<Object> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every entry is cast to Bitmap, so an entry of any other type throws ClassCastException
        // when it is bound. A null entry clears the image.
        holder.image.setImageBitmap((Bitmap) images.get(position));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DalteTraApps) context.getApplicationContext()).photos = images;
                Intent intent = new Intent(context, FullsceenActivity.class);
                // getAdapterPosition gives the row's index at the moment of the tap, not at bind
                // time. While a removal is waiting for layout, it can be RecyclerView.NO_POSITION
                // (-1).
                intent.putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root view of item_feature to be an ImageView. Otherwise
            // creating the holder throws.
            image = (ImageView) itemView;
        }
    }
}
