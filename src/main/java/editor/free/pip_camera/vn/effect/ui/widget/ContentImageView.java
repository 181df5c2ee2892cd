/*
 * Image view with its two top corners rounded and its height forced to equal its width. Every
 * constructor runs setupCorners, and onMeasure ignores the height spec entirely.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import landing.camera.picture_in_picture.R;

public class ContentImageView extends RoundedImageView {
    private final int aspectWidth = 1;
    private final int aspectHeight = 1;

    public ContentImageView(Context context) {
        super(context);
        setupCorners();
    }

    public ContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCorners();
    }

    public ContentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupCorners();
    }

    /**
     * The arguments are top-left, top-right, bottom-left and bottom-right, so only the top corners
     * get the rounded_corner radius.
     */
    private void setupCorners() {
        float radius = getResources().getDimension(R.dimen.rounded_corner);
        setCornerRadius(radius, radius, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a 1:1 aspect, a width of 300 px gives a height of 300 × 1 / 1 = 300 px; changing
        // the aspect fields changes this ratio. The spec's mode is not checked.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // square 1:1 view sized by the width
        setMeasuredDimension(size, (int) (size * (float) aspectHeight / aspectWidth));
    }
}
