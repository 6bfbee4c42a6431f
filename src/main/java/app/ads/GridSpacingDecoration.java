/*
 * Adds spacing around RecyclerView grid items by splitting a fixed spacing between neighbouring
 * spans and putting it under each item. It reads the span count, index and size from either a
 * GridLayoutManager or a StaggeredGridLayoutManager into a SpanInfo, then derives the left, right
 * and bottom offsets from those values.
 */
package app.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public GridSpacingDecoration(int spacing) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets use a fixed 40 pixels rather than the constructor argument.
        if (outRect == null) return;

        int spacing = 40;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        SpanInfo s;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) layoutManager;
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            s = new SpanInfo(glm.getSpanCount(), params.getSpanIndex(), params.getSpanSize());
        } else {
            if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                // Any other layout manager, including a LinearLayoutManager or none at all, makes
                // this throw on the first layout pass.
                throw new UnsupportedOperationException("Bad layout params");
            }
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Staggered items are always treated as one span wide, even when they are full-span.
            s = new SpanInfo(sglm.getSpanCount(), params.getSpanIndex(), 1);
        }
        int spanCount = s.spanCount;
        int spanIndex = s.spanIndex;
        int spanSize = s.spanSize;

        // Share the spacing between neighbouring spans so all columns keep equal width
        outRect.left = (int) ((spanCount - spanIndex) / (float) spanCount * spacing);
        // With 3 spans and spacing 40, span 0 gets left 40 and right 13, span 1 gets 26 and 26,
        // and span 2 gets 13 and 40. The outer edges get 40 and the inner gaps get 39. The int
        // casts truncate, so item totals come out as 53, 52 and 53.
        outRect.right = (int) ((spanIndex + spanSize) / (float) spanCount * spacing);
        outRect.bottom = spacing;
    }

    /**
     * Holds the three span values so that both layout-manager branches feed the same offset
     * formula.
     */
    public static class SpanInfo {
        public final int spanCount;
        public final int spanIndex;
        public final int spanSize;

        public SpanInfo(int spanCount, int spanIndex, int spanSize) {
            this.spanCount = spanCount;
            this.spanIndex = spanIndex;
            this.spanSize = spanSize;
        }
    }

}
