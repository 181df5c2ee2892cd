/*
 * Rounded image view with the top corners rounded and the bottom corners square. It keeps a 4:3
 * landscape shape by deriving its height from its width.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import landing.camera.picture_in_picture.R;

public class HeaderImageView extends RoundedImageView {

    private final int aspectWidth = 4;
    private final int aspectHeight = 3;

    public HeaderImageView(Context context) {
        super(context);
        applyCornerRadius();
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCornerRadius();
    }

    public HeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCornerRadius();
    }

    private void applyCornerRadius() {
        float radius = getResources().getDimension(R.dimen.rounded_corner);
        // Only the first two corner arguments, the top corners, get the rounded_corner dimension.
        // The bottom corners stay at 0, which makes them square.
        setCornerRadius(radius, radius, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplying before dividing keeps precision. A 400 px width gives 3 * 1.0 * 400 / 4 =
        // 300 px height, and the height spec is ignored.
        int height = (int) (aspectHeight * 1.0f * width / aspectWidth);

        setMeasuredDimension(width, height);
    }
}
