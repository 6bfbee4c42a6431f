package app.model;

import android.graphics.drawable.Drawable;

/**
 * A category folder's name and the thumbnail taken from its first image.
 */
public class CategoryItem {

    public final String name;
    public final Drawable thumbnail;

    public CategoryItem(String name, Drawable thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }
}
