/*
 * Extends the base fragment with a RecyclerView list, plus an optional pull-to-refresh layout and
 * an optional retry button, both wired to reload(). A shared scroll listener enables
 * pull-to-refresh only while the first visible item is position 0, so the swipe gesture does not
 * compete with scrolling the list. setContentVisible registers that listener again each time it
 * runs, and reload clears all listeners before a subclass loads its data again. onPause stops any
 * running refresh animation.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import editor.free.pip_camera.vn.effect.utils.LogUtils;

import landing.camera.picture_in_picture.R;

/**
 * base fragment have recycler view
 */

public abstract class BaseRecyclerFragment extends BaseFragment {

    /**
     * Assigned twice: by ButterKnife in onCreateView and again by the lookup in initViews.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private final String tag = BaseRecyclerFragment.class.getSimpleName();
    protected LinearLayoutManager layoutManager;
    /**
     * Null when the layout has no swipe_layout; the scroll listener and onPause then leave it
     * alone.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (context != null) {

            }
            // Runs on every scroll state change, including when scrolling settles. For example,
            // with item 3 at the top, firstPos is 3 and refreshing is disabled; back at item 0 it
            // is enabled again. An empty list reports -1 and falls into the enable branch.
            if (layoutManager != null) {
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                if (firstPos > 0) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                    LogUtils.debug(tag, "firstPos > 0");
                } else {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                    LogUtils.debug(tag, "firstPos == 0");
                }
            }
        }
    };

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Dereferences view, so callers must pass the inflated root rather than null.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (mRecyclerView != null) {

        }

        // Both lookups are optional: layouts without swipe_layout or retryButton skip that wiring.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reload();
                }
            });
        }
        View btnRetry = view.findViewById(R.id.retryButton);
        if (btnRetry != null) {
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }

    }

    protected void reload() {
        // Drops the old list's endless-scroll listener, since the reloaded first page adds a new
        // one; setContentVisible adds the refresh listener back. Subclasses load their data again.
        mRecyclerView.clearOnScrollListeners();
    }

    @Override
    protected void setContentVisible(boolean visible) {
        super.setContentVisible(visible);
        if (visible) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // Removed first so the listener is registered once; visibility changes made while paused
        // still reach here.
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so a refresh still running at pause is not shown when the fragment
        // returns; any exception is only logged.
        try {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            LogUtils.debug(tag, "exception mEventBus unregister");
        }
    }
}
