/*
 * Loads the category list from the network with Retrofit and shows it in a two-column grid.
 * loadCategories first shows five null placeholder items, then enqueues the request. On success,
 * showCategories builds a new adapter and grid in which items of view type 2 span the full width;
 * on failure, the failure panel and a toast appear. reload, triggered through the base class by
 * pull-to-refresh or the retry button, clears scroll listeners and loads again. Callbacks that
 * arrive while paused are dropped, so the placeholders stay on screen.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Toast;

import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.ui.adapter.ListCategoryAdapter;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryData;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetListCategory;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.MarginDecorationForCategory;

import java.util.ArrayList;
import java.util.Arrays;

import landing.camera.picture_in_picture.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * list category fragment
 */

public class ListCategoryFragment extends BaseRecyclerFragment {
    private final String tag = ListCategoryFragment.class.getSimpleName();

    public static final ListCategoryFragment newInstance() {
        return new ListCategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The decoration is added once per view creation, while the layout manager and adapter are
        // replaced on every load.
        mRecyclerView.addItemDecoration(new MarginDecorationForCategory(getContext()));
        loadCategories();
    }

    @Override
    protected void reload() {
        super.reload();
        loadCategories();
    }

    private void loadCategories() {
        showPlaceholders();
        // enqueue runs the call in the background; on Android, Retrofit delivers the callbacks on
        // the main thread, so runOnUiThread then runs its Runnable at once.
        AppClient.getClient(getContext()).create(GetListCategory.class).getCategoryList().enqueue(new Callback<CategoryData>() {
            @Override
            public void onResponse(Call<CategoryData> call, final Response<CategoryData> response) {
                // Only drops a result that arrives after onPause; the call itself is not
                // cancelled.
                if (!paused) {
                    // Assumes the layout contains swipe_layout, since initViews leaves the field
                    // null otherwise.
                    swipeRefreshLayout.setRefreshing(false);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCategories(response.body());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CategoryData> call, Throwable t) {
                if (!paused) {
                    swipeRefreshLayout.setRefreshing(false);
                    LogUtils.debug(tag, "ex: " + t.getMessage());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides the list and spinner and shows layoutFailed, whose retry
                            // button calls reload.
                            setContentVisible(false);
                            Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void showPlaceholders() {
        LogUtils.debug(tag, "applyDataPlaceHolder");
        ArrayList<CategoryItem> items = new ArrayList<>();
        // Five null entries serve as placeholders, so ListCategoryAdapter has to accept null
        // items.
        for (int i = 0; i < 5; i++) {
            items.add(null);
        }
        ListCategoryAdapter adapter = new ListCategoryAdapter(items);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Shows the placeholder list right away, hiding the spinner that initViews made visible.
        setContentVisible(true);
    }

    private void showCategories(final CategoryData data) {
        // A null body, as Retrofit returns for a non-2xx response, leaves the placeholders on
        // screen.
        if (data != null) {
            CategoryItem[] list = data.getCategory_list();
            ArrayList<CategoryItem> items = new ArrayList<>(Arrays.asList(list));
            // The full list goes to TimelineActivity only when that activity is the host.
            if (getContext() instanceof TimelineActivity) {
                ((TimelineActivity) getContext()).setCategories(items);
            }
            // A separate copy goes to the adapter, so the list given to the activity is a
            // different object.
            ArrayList<CategoryItem> result = new ArrayList<>();
            for (CategoryItem item : items) {
                result.add(item);
            }
            final ListCategoryAdapter adapter = new ListCategoryAdapter(result);
            final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanSize;
                    // For example, with span count 2, a type-2 item takes both columns and fills a
                    // row alone, while other items take 1 column each, so two of them share a row.
                    switch (adapter.getItemViewType(position)) {
                        case 2:
                            spanSize = manager.getSpanCount();
                            break;
                        default:
                            spanSize = 1;
                            break;
                    }
                    return spanSize;
                }
            });
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);
            setContentVisible(true);
        }
    }
}
