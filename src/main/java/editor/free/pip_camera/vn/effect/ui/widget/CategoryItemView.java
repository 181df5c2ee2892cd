/*
 * Category tile that inflates category_item, binds its image, label and root, and is filled in by
 * bindCategory. A null item starts FiftyShadesOf's loading effect and sets a click that does
 * nothing. A real item stops the effect, loads the image with Glide, sets the name and opens the
 * effect list on click. Calling bindCategory again for another item replaces the earlier click
 * listener, so the same tile can be reused.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;

import editor.free.pip_camera.vn.effect.ui.activity.EffectListActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;

import landing.camera.picture_in_picture.R;

public class CategoryItemView extends FrameLayout {

    private final String tag = CategoryItemView.class.getSimpleName();

    @Bind(R.id.headerImage)
    ImageView mHeaderView;

    @Bind(R.id.textView)
    TextView mTextView;

    @Bind(R.id.rootView)
    View mRootView;

    public CategoryItemView(Context context) {
        super(context);
        init();
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.category_item, this);
        ButterKnife.bind(this);
    }

    public void bindCategory(final CategoryItem item) {

        // The empty listener replaces any listener set for an earlier item, so a tile reused as a
        // placeholder does not open that item's list.
        if (item == null) {
            FiftyShadesOf.with(getContext()).on(this).start();
            mRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            FiftyShadesOf.with(getContext()).on(this).stop();
            // thumbnail(0.1f) shows a copy at a tenth of the full size while the full image loads.
            Glide.with(getContext())
                    .load(item.getImage())
                    .thumbnail(0.1f)
                    .into(mHeaderView);
            mTextView.setText(item.getName());
            mRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity starts 200 ms after the tap; item is the one captured when this
                    // listener was set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EffectListActivity.start(getContext(), item);
                        }
                    }, 200);
                }
            });
        }
    }
}
