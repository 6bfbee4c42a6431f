package app.ui;

import com.daltetra.koreanhanbok.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Sets the toolbar's title in sync with the collapsible animation.
 */
public class ToolbarTitleListener implements AppBarLayout.OnOffsetChangedListener {
    public final ProfileFragment fragment; // I need access to the collapsingToolbar
    public boolean collapsed; // Magic initial state...
    public int scrollRange; // ...which depends on a magic initial value...

    public ToolbarTitleListener(ProfileFragment f) {
        this.fragment = f;
        this.collapsed = false;
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout i, int offset) {
        // -1 means the range is unread. It is read on the first callback, after layout, and kept
        // afterwards.
        if (scrollRange == -1) scrollRange = i.getTotalScrollRange();
        // offset is 0 when expanded and -scrollRange when collapsed, e.g. a range of 300 collapses
        // at offset -300.
        if (scrollRange + offset == 0) { // fully collapsed
            fragment.collapsingToolbar.setTitle(fragment.getString(R.string.app_name));
            collapsed = true;
        } else if (collapsed) {
            // The title is reset only on the first callback after leaving the collapsed state.
            fragment.collapsingToolbar.setTitle(" ");
            collapsed = false;
        }
    }
}
