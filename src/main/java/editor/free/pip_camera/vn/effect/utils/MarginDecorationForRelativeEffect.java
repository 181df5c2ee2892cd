package editor.free.pip_camera.vn.effect.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the horizontal related-effects list: 4 dp before the first item and after each one.
 */
public class MarginDecorationForRelativeEffect extends RecyclerView.ItemDecoration {
    private final int space;

    public MarginDecorationForRelativeEffect(Context context) {
        space = AndroidUtils.dpToPx(context, 4.0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item gets a left gap, so neighbouring items are 4 dp apart, not 8. That
        // is 8 px at density 2.0.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? space : 0;
        outRect.right = space;
    }
}
