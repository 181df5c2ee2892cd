package editor.free.pip_camera.vn.effect.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import landing.camera.picture_in_picture.R;

/**
 * Spacing of the two-column category grid, whose carded ad rows span the full width; the gap is
 * item_margin_cardview, which AdFBNativeCategoryWidget also sizes itself by.
 */
public class MarginDecorationForCategory extends RecyclerView.ItemDecoration {
    private final int space;

    public MarginDecorationForCategory(Context context) {
        this(context, R.dimen.item_margin_cardview);
    }

    protected MarginDecorationForCategory(Context context, int gapDimen) {
        space = context.getResources().getDimensionPixelSize(gapDimen);
    }

    /**
     * The gap is the same at both screen edges and between columns, so in two columns each item
     * loses 1.5 gaps of width; full-width rows get it at both edges. Rows get it below, and the
     * first row above too.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Outside a grid, these defaults treat the list as one column that gets the full gap on
        // both sides.
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int position = parent.getChildAdapterPosition(view);
        boolean firstRow = position == 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = manager.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            // The span group is used so that every item in the first row, not only position 0,
            // gets the top gap. A view with no adapter position gets none.
            firstRow = position != RecyclerView.NO_POSITION
                    && manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        }
        // With space 12 and two columns: the left column gets 12/6, the right column gets 6/12,
        // and a full-width row gets 12/12. The two inner 6s add up to one gap. An odd space such
        // as 13 rounds each inner half down to 6.
        outRect.left = space * (spanCount - spanIndex) / spanCount;
        outRect.right = space * (spanIndex + spanSize) / spanCount;
        outRect.top = firstRow ? space : 0;
        outRect.bottom = space;
    }
}
