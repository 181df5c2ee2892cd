/*
 * Menu header that inflates menu_material_design into itself, binds its single image, and loads
 * the rsz_material_design drawable into it through Glide. It takes no data from callers.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import landing.camera.picture_in_picture.R;

public class EphotoMenuHeader extends FrameLayout {
    @Bind(R.id.imageView) ImageView mImageView;

    public EphotoMenuHeader(Context context) {
        super(context);
        initView();
    }

    public EphotoMenuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EphotoMenuHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.menu_material_design, this);
        ButterKnife.bind(this);

        // Every constructor runs this right after binding, so mImageView is set. fromResource
        // makes Glide read the int as a drawable resource id.
        Glide.with(getContext())
                .fromResource()
                .load(R.drawable.rsz_material_design)
                .into(mImageView);
    }
}
