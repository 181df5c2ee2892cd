/*
 * Card view that inflates category_second_design_layout and binds image, label and root through
 * ButterKnife in every constructor. bindItem is also the loading state: a null item runs a
 * FiftyShadesOf effect over the whole view, and a real item stops the effect and shows its image
 * and name. A tap then opens EffectDetailActivity after 200 ms.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;

import editor.free.pip_camera.vn.effect.ui.activity.EffectDetailActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;

import landing.camera.picture_in_picture.R;

public class EffectItemView extends FrameLayout {

    @Bind(R.id.headerImage) ImageView mHeaderView;
    @Bind(R.id.textView) TextView mTextView;
    @Bind(R.id.rootView) View mRootView;

    public EffectItemView(Context context) {
        super(context);
        initView();
    }

    public EffectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EffectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.category_second_design_layout, this);
        ButterKnife.bind(this);
    }

    public void bindItem(final EffectItem item) {
        // A null item starts the placeholder effect on this view and drops the old click listener.
        if (item == null) {
            // The image and text from any earlier bind are left in place beneath the effect.
            FiftyShadesOf.with(getContext()).on(this).start();
            mRootView.setOnClickListener(null);
        }else {
            // Stopping here undoes the effect started by an earlier null bind, for a view that was
            // a placeholder before being given an item.
            FiftyShadesOf.with(getContext()).on(this).stop();
            // Glide shows a 20% thumbnail first, then the full image, and caches every version on
            // disk.
            Glide.with(getContext())
                    .load(item.getImage())
                    .thumbnail(0.2f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mHeaderView);
            mTextView.setText(item.getName());


            // The new listener replaces the one from any earlier bind. It captures this item, so
            // taps always open the item bound last.
            mRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Starts 200 ms after the click, from a Handler on the clicking
                            // thread.
                            EffectDetailActivity.start(getContext(), item);
                        }
                    }, 200);
                }
            });
        }

    }
}
