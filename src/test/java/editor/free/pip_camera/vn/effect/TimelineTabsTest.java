/*
 * Checks the five pages of TimelineActivity's ViewPager against the local API server. Each tab
 * must show the expected first row and row count, and the New and Popular tabs must load another
 * page when scrolled to their end. It also covers the favourites tab with nothing stored, and a
 * categories load that fails and then succeeds after retry. Lookups go from the activity's
 * content_frame fragment to its child fragments and then to each fragment's recyclerView. The
 * helpers return null instead of throwing while a page or row is not ready yet, so waitFor can
 * poll them.
 */
package editor.free.pip_camera.vn.effect;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.ui.fragment.ListCategoryFragment;
import editor.free.pip_camera.vn.effect.ui.fragment.ListEventEffectFragment;
import editor.free.pip_camera.vn.effect.ui.fragment.ListFavoriteFragment;
import editor.free.pip_camera.vn.effect.ui.fragment.ListNewEffectFragment;
import editor.free.pip_camera.vn.effect.ui.fragment.ListPopularEffectFragment;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;
import landing.camera.picture_in_picture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The timeline's five tabs list what the stand-in serves (favourites: what is stored) and page on. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTabsTest {
    /**
     * Set by start(). Tests that need stored favourites or a changed base URL arrange those before
     * calling it.
     */
    private TimelineActivity timeline;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    private TimelineActivity start() {
        timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        return timeline;
    }

    private Fragment page(Class<?> tab) {
        Fragment pages = timeline.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (Fragment f : pages.getChildFragmentManager().getFragments()) {
            // Only a fragment that already has a view counts. A fragment whose view is not created
            // yet is skipped.
            if (tab.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private RecyclerView list(Class<?> tab) {
        Fragment page = page(tab);
        return page == null ? null : (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    private String row(Class<?> tab, int position) {
        RecyclerView list = list(tab);
        // Rows outside the laid-out part of the list have no holder, so row(...) is null until
        // that row has been bound.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString();
    }

    private void showTab(int position, Class<?> tab, String first, int count) {
        ((ViewPager) timeline.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Both the first row and the full count must match. A partly filled list, or an earlier
        // tab's data, would not pass.
        TestSupport.waitFor(tab.getSimpleName() + " to list " + first, () -> first.equals(row(tab, 0))
                && list(tab).getAdapter().getItemCount() == count);
    }

    @Test
    public void eachTabListsWhatTheServerServes() {
        // The favourite is stored before the activity starts, so the favourites tab reads it when
        // it first loads.
        PrefUtils.getInstance(RuntimeEnvironment.getApplication()).addFavorite(
                new Gson().fromJson("{\"id\":\"101\",\"name\":\"Wooden Frame\",\"type\":1}", EffectItem.class));
        start();
        ViewPager pager = (ViewPager) timeline.findViewById(R.id.viewPager);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(pager.getAdapter().getPageTitle(i)).append(i == pager.getCurrentItem() ? "* " : " ");
        }
        // The current page is marked with "*". The pager opens on index 2, CATEGORIES, and not on
        // the first tab.
        assertEquals("NEW EVENTS CATEGORIES* Popular Favorites ", titles.toString());

        showTab(2, ListCategoryFragment.class, "Frames", 5);
        showTab(0, ListNewEffectFragment.class, "Mirror Split", 20);
        showTab(1, ListEventEffectFragment.class, "Easter Eggs", 7);
        showTab(3, ListPopularEffectFragment.class, "Christmas Card", 20);
        showTab(4, ListFavoriteFragment.class, "Wooden Frame", 1);
    }

    @Test
    public void newAndPopularLoadTheNextPageAtTheEnd() {
        start();
        // Each entry holds the pager index, the fragment class, the first row's name and the name
        // expected at position 29.
        Object[][] tabs = {{0, ListNewEffectFragment.class, "Mirror Split", "Christmas Card"},
                {3, ListPopularEffectFragment.class, "Christmas Card", "Movie Poster"}};
        for (Object[] t : tabs) {
            Class<?> tab = (Class<?>) t[1];
            showTab((int) t[0], tab, (String) t[2], 20);
            // Row 19 is the last of the first 20. Showing it makes the list request page 2, and 20
            // + 10 = 30 rows means that page brought the last 10 effects.
            list(tab).scrollToPosition(19);
            TestSupport.waitFor(tab.getSimpleName() + " page 2", () -> list(tab).getAdapter().getItemCount() == 30);
            list(tab).scrollToPosition(29);
            TestSupport.waitFor(tab.getSimpleName() + " to show " + t[3], () -> t[3].equals(row(tab, 29)));
        }
    }

    @Test
    public void aRefreshedListLoadsTheNextPageOnce() {
        start();
        Object[][] tabs = {{0, ListNewEffectFragment.class, "Mirror Split"}, {3, ListPopularEffectFragment.class, "Christmas Card"}};
        for (Object[] t : tabs) {
            Class<?> tab = (Class<?>) t[1];
            showTab((int) t[0], tab, (String) t[2], 20);
            // The retry button reloads the list. The test then waits again for the first page, so
            // the paging state starts over.
            page(tab).getView().findViewById(R.id.retryButton).performClick();
            showTab((int) t[0], tab, (String) t[2], 20);
            list(tab).scrollToPosition(19);
            TestSupport.waitFor(tab.getSimpleName() + " page 2", () -> list(tab).getAdapter().getItemCount() >= 30);
            long end = System.currentTimeMillis() + 1000;
            // This runs the looper for one more second of real time, so any extra page request has
            // time to arrive. A second load of page 2 would push the count past 30.
            TestSupport.waitFor("a second", () -> System.currentTimeMillis() > end);
            assertEquals(30, list(tab).getAdapter().getItemCount());
        }
    }

    @Test
    public void emptyFavoritesShowTheNoDataView() {
        start();
        ((ViewPager) timeline.findViewById(R.id.viewPager)).setCurrentItem(4);
        // With no favourites stored, the tab must show its noData view.
        TestSupport.waitFor("the no-data view", () -> page(ListFavoriteFragment.class) != null
                && page(ListFavoriteFragment.class).getView().findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedCategoriesOfferARetryThatLoadsThem() {
        String api = System.getProperty("api.base.url");
        // Port 1 has nothing listening, so the category request fails while the activity starts.
        // The finally block puts the server address back even if the wait times out, and the retry
        // below depends on that.
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
        try {
            start();
            TestSupport.waitFor("the failure view", () -> page(ListCategoryFragment.class) != null
                    && page(ListCategoryFragment.class).getView().findViewById(R.id.layoutFailed).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("api.base.url", api);
        }
        // The failure view replaces the list; it is not drawn over it.
        assertEquals(View.GONE, list(ListCategoryFragment.class).getVisibility());
        page(ListCategoryFragment.class).getView().findViewById(R.id.retryButton).performClick();
        TestSupport.waitFor("categories after retry", () -> "Frames".equals(row(ListCategoryFragment.class, 0)));
    }
}
