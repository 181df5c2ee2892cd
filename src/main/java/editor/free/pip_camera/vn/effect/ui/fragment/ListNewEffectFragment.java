/*
 * Lists new effects in a two-column grid, fetched page by page with RxJava. onActivityCreated
 * builds the grid and asks for page "1", which first fills the grid with five blank cells. The
 * first successful response creates the adapter, span rule and endless-scroll listener, and later
 * pages are appended. Unlike the category list, a failed request is not retried and only shows a
 * toast.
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListNewEffectFragment extends BaseRecyclerFragment {

    private final String logTag = ListNewEffectFragment.class.getSimpleName();
    private ListEffectAdapter adapter;
    private ListEffectAdapter loadingAdapter;
    private GridLayoutManager gridLayoutManager;

    public ListNewEffectFragment() {
    }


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
        // Clearing the adapter makes the next page 1 replace the list instead of being appended.
        adapter = null;
        loadPage("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two columns; showEffects later makes view type 0 span both.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));

        // First page request; later pages are triggered by scrolling.
        loadPage("1");
    }

    private void loadPage(String page) {
        // Blank cells only for page "1"; later pages load under the current list.
        if (page.equals("1")) {
            showPlaceholders();
        }
        // Sends an empty string as the first argument with the page, fetches on a new thread and
        // delivers on the main thread; a single error goes straight to onLoadError with no retry.
        AppClient
                .getClient(getContext())
                .create(GetListEffect.class)
                .listNewEffect("", page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEffectDataLoaded,
                        this::onLoadError);
    }

    final void onEffectDataLoaded(EffectData data) {
        // Ignores results that arrive while paused.
        if (!paused) {
            swipeRefreshLayout.setRefreshing(false);
            // Already on the main thread, so runOnUiThread runs showEffects immediately.
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            showEffects(data);
                        }
                    }
            );
        }
    }

    void onLoadError(final Throwable throwable) {
        // Only the spinner and a fixed toast; the error itself is neither logged nor shown.
        if (!paused) {
            swipeRefreshLayout.setRefreshing(false);
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    /**
     * Five null entries fill the grid while page 1 loads.
     */
    private void showPlaceholders() {
        ArrayList<EffectItem> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(null);
        }
        loadingAdapter = new ListEffectAdapter(list);
        mRecyclerView.setAdapter(loadingAdapter);
        setContentVisible(true);
    }

    private void showEffects(EffectData listEffectResponse) {
        // A null response leaves the current content as it is.
        if (listEffectResponse == null) {
            return;
        }
        EffectItem[] effectItems = listEffectResponse.getEffect_list();
        // No effect list counts as empty: the first page still gets a real adapter, a later page
        // adds nothing.
        if(effectItems == null){
            effectItems = new EffectItem[0];
        }
        // Copied into an ArrayList, as Arrays.asList can't grow.
        ArrayList<EffectItem> list = new ArrayList<>(Arrays.asList(effectItems));

        // Later pages are appended; the first response after creation or reload builds the
        // adapter, span rule and scroll listener.
        if (adapter != null) {
            adapter.addItems(list);
        } else {
            adapter = new ListEffectAdapter(list);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 2 columns, view type 0 returns 2 and takes a whole row; other
                    // types return 1.
                    int spanCount = 1;
                    if (adapter != null) {
                        int viewType = adapter.getItemViewType(position);
                        // view type 0 fills the whole row
                        switch (viewType) {
                            case 0:
                                spanCount = gridLayoutManager.getSpanCount();
                                break;

                        }
                    }
                    return spanCount;
                }
            });
            mRecyclerView.setAdapter(adapter);

            mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    LogUtils.log(logTag, "loadMore: " + page);
                    // Any page other than "1" loads without placeholders.
                    loadPage(page + "");
                }
            });


        }
        setContentVisible(true);
    }
}
