/*
 * Lists event effects in a two-column grid, loaded page by page from the network with RxJava; no
 * category or arguments are needed. onActivityCreated prepares the grid and asks for page "1",
 * which first shows five blank cells. The first successful response creates the adapter, span rule
 * and endless-scroll listener; each later page is appended. reload clears the adapter so the next
 * page 1 replaces the list.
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

public class ListEventEffectFragment extends BaseRecyclerFragment {

    private final String logTag = ListEventEffectFragment.class.getSimpleName();
    private ListEffectAdapter adapter;
    private ListEffectAdapter loadingAdapter;
    private GridLayoutManager gridLayoutManager;

    public ListEventEffectFragment() {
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
        // Without this the refreshed page 1 would be appended to the old list rather than
        // replacing it.
        adapter = null;
        loadPage("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two columns; view type 0 spans both once showEffects installs its lookup.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));

        // Requests the first page; further pages come from the scroll listener added in
        // showEffects.
        loadPage("1");
    }

    private void loadPage(String page) {
        // Placeholders appear only for page "1"; later pages load behind the visible list.
        if (page.equals("1")) {
            showPlaceholders();
        }
        // Fetches on a new thread with up to two retries after an error (three attempts at most),
        // then switches to the main thread for either callback.
        AppClient
                .getClient(getContext())
                .create(GetListEffect.class)
                .getListEventEffect(page)
                .subscribeOn(Schedulers.newThread())
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEffectDataLoaded,
                        this::onLoadError);
    }

    final void onEffectDataLoaded(EffectData data) {
        // Responses that arrive while paused are discarded and leave the screen untouched.
        if (!paused) {
            swipeRefreshLayout.setRefreshing(false);
            // The callback already runs on the main thread, so runOnUiThread executes showEffects
            // right away.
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

            // Keeps the original stack trace under a message tagged with this class's name, so the
            // Crashlytics report names the failing list.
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
     * Five null entries give the grid cells to show while the first page loads.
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
        // Ignores a null response so the current content stays.
        if (listEffectResponse == null) {
            return;
        }
        EffectItem[] effectItems = listEffectResponse.getEffect_list();
        // A null effect list becomes an empty array, so the first page still gets a real adapter
        // and a later page adds nothing.
        if(effectItems == null){
            effectItems = new EffectItem[0];
        }
        // ArrayList copy, since Arrays.asList is fixed-size.
        ArrayList<EffectItem> list = new ArrayList<>(Arrays.asList(effectItems));

        // Appends pages after the first; the first response after creation or reload sets up the
        // adapter, span rule and scroll listener.
        if (adapter != null) {
            adapter.addItems(list);
        } else {
            adapter = new ListEffectAdapter(list);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: in a 2-column grid view type 0 returns 2 and fills the row; all
                    // other types return 1.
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
                    // The page number becomes a string; anything but "1" skips the placeholders.
                    loadPage(page + "");
                }
            });


        }
        setContentVisible(true);
    }
}
