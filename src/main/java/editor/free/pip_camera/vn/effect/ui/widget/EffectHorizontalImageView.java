/*
 * Image view whose width is derived from the height it is given, which keeps it at
 * aspectWidth:aspectHeight (square with 1:1).
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EffectHorizontalImageView extends ImageView {

    private final int aspectWidth = 1;
    private final int aspectHeight = 1;

    public EffectHorizontalImageView(Context context) {
        super(context);
    }

    public EffectHorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectHorizontalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The width spec and super.onMeasure are both skipped. With 1:1, a 120 px height gives (1
        // * 1.0 / 1) * 120 = 120 px width, whatever the drawable's size.
        int width = (int) ((aspectWidth * 1.0f / aspectHeight) * height);

        setMeasuredDimension(width, height);
    }
}
