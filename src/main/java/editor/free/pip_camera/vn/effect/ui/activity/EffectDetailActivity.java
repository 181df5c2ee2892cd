package editor.free.pip_camera.vn.effect.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.ui.fragment.EffectDetailFragment;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectInfo;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

/**
 * Shows one effect's image, title and like state, and hosts EffectDetailFragment in the content
 * frame.
 */
public class EffectDetailActivity extends BaseActivity {
    private final String tag = EffectDetailActivity.class.getSimpleName();

    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.effectTitle)
    TextView mEffectTitle;
    @Bind(R.id.actionLike)
    ImageView mActionLike;
    private EffectItem effectItem;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance, so a second start delivers the item
     * through onNewIntent instead of stacking another screen.
     */
    public static void start(Context context, EffectItem effectItem) {
        Intent starter = new Intent(context, EffectDetailActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("data", effectItem);
        context.startActivity(starter);
    }


    @Override
    protected void onInitialize() {
        super.onInitialize();
        Intent intent = getIntent();
        if (intent != null) {
            // Can stay null when the extra is missing, and showEffectItem then throws on
            // effectItem.getImage().
            effectItem = intent.getParcelableExtra("data");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the shown item on reuse; showEffectItem must follow so the image, title, like
        // icon and fragment match the new item.
        effectItem = intent.getParcelableExtra("data");
        showEffectItem(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.effect_detail_view;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which the views and the effectItem read in onInitialize must
        // precede. A recreated screen keeps the fragment the manager restored.
        showEffectItem(savedInstanceState == null);

    }

    /**
     * Each call sets the item's like state from the stored favourites; a newly shown item also
     * logs an analytics event and pushes a new fragment, so showing the same item twice does this
     * twice, but a recreation of the screen does not.
     */
    private void showEffectItem(boolean newItem) {
        // The application context keeps the load independent of this activity's lifecycle; SOURCE
        // caches the downloaded original rather than resized copies.
        Glide.with(getApplicationContext())
                .load(effectItem.getImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mImageView);


        mEffectTitle.setText(effectItem.getName());

        if (newItem) {
            MainApplication.getTracker().send(new HitBuilders.EventBuilder("effect", effectItem.getName()).build());
        }

        PrefUtils.getInstance(this).updateFavoriteState(effectItem);

        updateLikeIcon();

        if (newItem) {
            pushDetailFragment();
        }
    }

    /**
     * Copies the list item's fields into an EffectDetail so the fragment opens with data before
     * any further loading.
     */
    private void pushDetailFragment() {
        EffectDetail effectDetail = new EffectDetail();
        effectDetail.setId(effectItem.getId());
        EffectInfo effectInfo = new EffectInfo();
        effectInfo.setImage(effectItem.getImage());
        effectInfo.setName(effectItem.getName());
        effectInfo.setPicture_input(effectItem.getPicture_input());
        effectInfo.setText_input(effectItem.getText_input());
        effectDetail.setEffect_info(effectInfo);

        fragmentStack.push(EffectDetailFragment
                .newInstance(effectDetail));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment currently in the content frame; the one below it on the
        // stack gets nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Flips the favorite state in memory and in preferences, then redraws the icon to match.
     */
    @OnClick
    public void actionLike(View view) {
        if (effectItem.isFavorite()) {
            MainApplication.getTracker().send(new HitBuilders.EventBuilder("unfavorite", effectItem.getId()).build());
            effectItem.setFavorite(false);
            PrefUtils.getInstance(this).removeFavorite(effectItem);
        } else {
            MainApplication.getTracker().send(new HitBuilders.EventBuilder("favorite", effectItem.getId()).build());
            effectItem.setFavorite(true);
            PrefUtils.getInstance(this).addFavorite(effectItem);
        }

        updateLikeIcon();

    }

    // Updates the like icon to match the favorite state
    private void updateLikeIcon() {
        // Leaves the icon as it is when no item was passed.
        if (effectItem != null) {
            if (effectItem.isFavorite()) {
                mActionLike.setImageResource(R.drawable.ic_action_liked);
            } else {
                mActionLike.setImageResource(R.drawable.ic_action_like);
            }
        }
    }
}
