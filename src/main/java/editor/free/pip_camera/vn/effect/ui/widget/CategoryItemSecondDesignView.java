/*
 * Compound FrameLayout that inflates category_second_design_layout into itself and exposes its
 * header image, label and root view as fields. Each constructor calls init, which inflates before
 * it binds, because the binder looks the ids up among the newly added children.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class CategoryItemSecondDesignView extends FrameLayout {

    @Bind(R.id.headerImage)
    ImageView mHeaderView;

    @Bind(R.id.textView)
    TextView mTextView;

    /**
     * Bound with type View, so the layout may use any view for the rootView id.
     */
    @Bind(R.id.rootView)
    View mRootView;

    public CategoryItemSecondDesignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.category_second_design_layout, this);
        ButterKnife.bind(this);
    }

    public CategoryItemSecondDesignView(Context context) {
        super(context);
        init();
    }

    public CategoryItemSecondDesignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
