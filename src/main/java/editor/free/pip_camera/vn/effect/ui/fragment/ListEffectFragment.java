/*
 * Shows one category's effects in a two-column grid, fetched page by page from a network service
 * through RxJava. onActivityCreated sets up the grid and requests page "1"; loadPage shows five
 * blank cells for the first page, then subscribes so that onEffectDataLoaded or onLoadError runs
 * on the main thread. showEffects builds the real adapter from the first response and appends
 * later pages to it, adding an endless-scroll listener that calls loadPage with the next page
 * number. reload drops the adapter so the next response starts a fresh list.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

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

public class ListEffectFragment extends BaseRecyclerFragment {

    private final String logTag = ListEffectFragment.class.getSimpleName();
    private ListEffectAdapter adapter;
    private ListEffectAdapter loadingAdapter;
    /**
     * Category id read from the "data" argument in initData and sent with every page request; it
     * stays null if the arguments can't be read.
     */
    private String categoryId;
    private GridLayoutManager gridLayoutManager;

    /**
     * Stores the id under the "data" key, the same key initData reads back.
     */
    public static final ListEffectFragment newInstance(String id) {
        ListEffectFragment f = new ListEffectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void initData() {
        try {
            // Any exception while reading the arguments, such as getArguments() returning null, is
            // caught here and leaves categoryId unchanged.
            categoryId = getArguments().getString("data");
        } catch (Exception e) {

        }
    }

    @Override
    protected void reload() {
        super.reload();
        // With the adapter cleared, the next showEffects creates a new adapter instead of
        // appending, so the refreshed page 1 replaces the old list.
        adapter = null;
        loadPage("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two columns; the span lookup set in showEffects lets items of view type 0 take both.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));

        // Starts the first page request once the grid is set up; later pages are requested by the
        // scroll listener.
        loadPage("1");
    }


    private void loadPage(String page) {
        // Only the first page swaps in placeholders; loading a later page keeps the current list
        // on screen.
        if (page.equals("1")) {
            showPlaceholders();
        }
        // Runs the request on a new thread, resubscribes up to two more times on error (three
        // attempts in all), and delivers the result or the last error on the Android main thread.
        AppClient
                .getClient(getContext())
                .create(GetListEffect.class)
                .getListEffect(categoryId+"", page)
                .subscribeOn(Schedulers.newThread())
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEffectDataLoaded,
                        this::onLoadError);
    }

    void onEffectDataLoaded(EffectData data) {
        // Results that arrive while paused are dropped, so the spinner and the list stay as they
        // were.
        if (!paused) {
            swipeRefreshLayout.setRefreshing(false);
            // observeOn already delivers on the main thread, and runOnUiThread runs the action at
            // once when called from it.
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
        if (!paused) {
            swipeRefreshLayout.setRefreshing(false);

            // Wraps the error in a new Throwable whose message is prefixed with this class's name
            // but which keeps the original stack trace, so the Crashlytics report shows which list
            // failed and where.
            Throwable newEx = new Throwable(logTag + " "+throwable.getMessage());
            newEx.setStackTrace(throwable.getStackTrace());
            Crashlytics.logException(newEx);
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "Something went wrong !! "+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    /**
     * Gives the adapter five null entries to show as cells while page 1 loads.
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
        // A null response is ignored, leaving the placeholders or the current list unchanged.
        if (listEffectResponse == null) {
            return;
        }
        EffectItem[] effectItems = listEffectResponse.getEffect_list();
        // A missing effect list counts as empty: on the first page it still replaces the
        // placeholders with a real adapter, and on later pages it appends nothing.
        if(effectItems == null){
            effectItems = new EffectItem[0];
        }
        // Copies into an ArrayList because Arrays.asList returns a fixed-size list.
        ArrayList<EffectItem> list = new ArrayList<>(Arrays.asList(effectItems));

        // Later pages append to the existing adapter; only the first response after creation or
        // reload builds the adapter, span lookup and scroll listener.
        if (adapter != null) {
            adapter.addItems(list);
        } else {
            adapter = new ListEffectAdapter(list);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 2 columns, an item of view type 0 gets span 2 and fills its
                    // row, while any other type gets span 1, two per row.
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

            // The listener's page number is turned into a string for loadPage; any value other
            // than "1" loads without showing placeholders.
            mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    LogUtils.log(logTag, "loadMore: " + page);
                    loadPage(page + "");
                }
            });


        }
        // Runs for both the first page and appended pages.
        setContentVisible(true);
    }
}
