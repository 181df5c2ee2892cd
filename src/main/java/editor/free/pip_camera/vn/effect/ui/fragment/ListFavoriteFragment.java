/*
 * Shows the user's favorite effects, read from preferences, in a two-column grid with ads turned
 * off. Nothing loads on creation: a caller must invoke reloadFavorites, which resets the views and
 * then either shows the noData view for an empty list or shows one blank cell per favorite and,
 * one second later, swaps in the real adapter unless the fragment is paused.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;

import editor.free.pip_camera.vn.effect.ui.adapter.ListEffectAdapter;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.utils.MarginDecorationForFavorite;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import java.util.ArrayList;

import landing.camera.picture_in_picture.R;

public class ListFavoriteFragment extends BaseRecyclerFragment {

    /**
     * Empty-state view, filled in by the ButterKnife binder; shown only when there are no
     * favorites.
     */
    @Bind(R.id.noData)
    View mNoData;
    private final String logTag = ListFavoriteFragment.class.getSimpleName();

    public ListFavoriteFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.list_favorite_effect_fragment;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        mRecyclerView.addItemDecoration(new MarginDecorationForFavorite(getContext()));
    }

    public void reloadFavorites() {
        loadFavorites();
    }

    private void loadFavorites() {
        // Each load starts from the same state: progress shown, grid and empty view hidden.
        progressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        ArrayList<EffectItem> effectItems = PrefUtils.getInstance(getContext()).getFavoriteItems();
        // With zero favorites only the noData view ends up visible.
        if (effectItems.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
           final ListEffectAdapter adapter= new ListEffectAdapter(effectItems);
            // Ads are turned off for both the real adapter and the placeholder one.
            adapter.disableAds();
            // One blank cell per favorite, e.g. 3 favorites give 3 cells, so the cell count
            // matches when the real adapter replaces them.
            showPlaceholders(effectItems.size());
            // placeholders first, the real list after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If paused when the delay ends, the real adapter is never set and the
                    // placeholders stay until the next reloadFavorites.
                    if(!paused)
                    showAdapter(adapter);
                }
            },1000L);
        }
    }




    private void showPlaceholders(int size) {
        ArrayList<EffectItem> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(null);
        }
        ListEffectAdapter adapter = new ListEffectAdapter(list);
        adapter.disableAds();
        mRecyclerView.setAdapter(adapter);
        // Only the placeholder path calls setContentVisible; showAdapter later just replaces the
        // adapter.
        setContentVisible(true);
    }

    private void showAdapter(ListEffectAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }
}
