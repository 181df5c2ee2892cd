/*
 * Shows popular effects in a two-column grid, fetched from the server one page at a time. loadPage
 * requests a page, and for page "1" it first fills the list with placeholder entries. The callback
 * hands the response to displayEffects. On the first data, displayEffects builds the real adapter,
 * the span lookup and an endless-scroll listener that calls loadPage for later pages. Later
 * responses are appended to that same adapter. reload clears the adapter so the next response
 * rebuilds the list.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import editor.free.pip_camera.vn.effect.ui.adapter.ListEffectAdapter;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetListEffect;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.MarginDecorationForNonCard;
import editor.free.pip_camera.vn.effect.utils.helper.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

import landing.camera.picture_in_picture.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListPopularEffectFragment extends BaseRecyclerFragment {

    private final String logTag = ListPopularEffectFragment.class.getSimpleName();
    private ListEffectAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private ListEffectAdapter placeholderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reload() {
        super.reload();
        // With adapter null, the next response takes the first-page branch of displayEffects and
        // replaces the list instead of appending to the old one.
        adapter = null;
        loadPage("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two columns; the span lookup set in displayEffects lets view type 0 take both.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        loadPage("1");
    }

    private void loadPage(String pageIndex){
        // Only the first page swaps in placeholders; later pages keep the current items and append
        // below them.
        if(pageIndex.equals("1")){
            showPlaceholder();
        }
        AppClient.getClient(getContext()).create(GetListEffect.class).getListPopularEffect(pageIndex).enqueue(new Callback<EffectData>() {
            @Override
            public void onResponse(Call<EffectData> call, final Response<EffectData> response) {
                // paused comes from the base class; while it is set the result is dropped and
                // neither the refresh indicator nor the list is touched.
                if (!paused) {
                    swipeRefreshLayout.setRefreshing(false);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayEffects(response.body());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<EffectData> call, Throwable t) {
                if (!paused) {
                    swipeRefreshLayout.setRefreshing(false);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list keeps whatever it showed before, placeholders included on a
                            // failed first page.
                            Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void showPlaceholder() {


        ArrayList<EffectItem> effectItems = new ArrayList<>();
        // Five null entries fill the grid until the first page arrives; how they are drawn is up
        // to ListEffectAdapter.
        for(int i=0; i<5; i++){
            effectItems.add(null);
        }
        placeholderAdapter = new ListEffectAdapter(effectItems);
        mRecyclerView.setAdapter(placeholderAdapter);
        setContentVisible(true);
    }

    private void displayEffects(EffectData effects){
        // A null body is ignored, so the placeholders or earlier pages stay on screen.
        if(effects != null){
            EffectItem[] effectItems = effects.getEffect_list();
            // A missing list is treated as empty, so a first page with no items still builds the
            // adapter and the scroll listener.
            if(effectItems == null){
                effectItems = new EffectItem[0];
            }
            ArrayList<EffectItem> data = new ArrayList<>(Arrays.asList(effectItems));
            // A non-null adapter means a page is already shown, so this response is a further page
            // and is appended.
            if(adapter != null){
                adapter.addItems(data);
            } else {

                adapter = new ListEffectAdapter(data);

                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: with 2 columns, an item of view type 0 gets span 2 and fills a
                        // row, and every other type gets span 1.
                        int span = 1;
                        if(adapter != null){
                            switch (adapter.getItemViewType(position)){
                                case 0:
                                    span = gridLayoutManager.getSpanCount();
                                    break;
                            }
                        }
                        return span;
                    }
                });

                mRecyclerView.setAdapter(adapter);

                // This listener is added only when the adapter is created; it turns the page
                // number it reports into the string loadPage expects, so 2 becomes "2".
                mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        LogUtils.log(logTag, "loadMore: " + page);
                        loadPage(page + "");
                    }
                });

            }
            setContentVisible(true);
        }
    }
}
