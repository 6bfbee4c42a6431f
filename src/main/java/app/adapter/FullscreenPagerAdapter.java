/*
 * Gives a ViewPager one new ImageView per entry of photos, each showing that entry as a Bitmap.
 * The page's view also serves as its key object. That is why isViewFromObject compares by identity
 * and destroyItem removes the object as a view.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per photo, each shown whole.
 */
public class FullscreenPagerAdapter extends PagerAdapter {

    public Activity activity;
    public List<Object> photos;

    public FullscreenPagerAdapter(Activity activity, List<Object> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made on each call and none is reused. Pages the pager destroys are removed
        // from the container and simply dropped.
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap((Bitmap) photos.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
