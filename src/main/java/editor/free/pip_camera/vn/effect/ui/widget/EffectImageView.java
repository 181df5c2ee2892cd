/*
 * Image view whose height is derived from the width it is given, which keeps it at
 * aspectWidth:aspectHeight (square with 1:1).
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EffectImageView extends ImageView {

    private final int aspectWidth = 1;
    private final int aspectHeight = 1;

    public EffectImageView(Context context) {
        super(context);
    }

    public EffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is never read. With 1:1, a 300 px width gives (1 * 1.0 / 1) * 300 = 300
        // px height, and super.onMeasure is not called.
        int height = (int) ((aspectHeight * 1.0f / aspectWidth) * width);

        setMeasuredDimension(width, height);
    }
}
