/*
 * Item view that inflates effect_horizontal_style into itself and binds its image, label and root
 * through ButterKnife in every constructor, so the fields are set before bindItem runs. bindItem
 * shows an EffectItem's image and name. A tap on the root opens EffectDetailActivity for that item
 * 200 ms later.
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

import editor.free.pip_camera.vn.effect.ui.activity.EffectDetailActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;

import landing.camera.picture_in_picture.R;

public class EffectHorizontalItemView extends FrameLayout {

    @Bind(R.id.headerImage) ImageView mHeaderView;
    @Bind(R.id.textView) TextView mTextView;
    @Bind(R.id.rootView) View mRootView;

    public EffectHorizontalItemView(Context context) {
        super(context);
        initView();
    }

    public EffectHorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EffectHorizontalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.effect_horizontal_style, this);
        // Binding has to follow inflation, because the bound fields are looked up among the
        // children that inflate just added.
        ButterKnife.bind(this);
    }

    public void bindItem(final EffectItem item) {
        // item must not be null, since getImage is called on it directly. Glide first shows a
        // thumbnail at 20% of full size and caches all versions on disk.
        Glide.with(getContext())
                .load(item.getImage())
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mHeaderView);
        mTextView.setText(item.getName());

        // Each bind replaces the previous listener, so a reused view opens only the item it was
        // bound to last.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // item is the value captured when bindItem ran. This runs on a Handler
                        // created for the thread that handled the click.
                        EffectDetailActivity.start(getContext(), item);
                    }
                }, 200);
            }
        });
    }
}
