/*
 * Drives TimelineActivity's navigation drawer. It taps category rows and checks which screen each
 * one starts, and that the drawer closes afterwards. It also checks the back key: back first
 * closes an open drawer, then shows a warning toast, and only a press while that warning is active
 * finishes the activity. DrawerLayout animates with draw frames that Robolectric does not produce,
 * so settle calls computeScroll inside the waitFor loop to move the slide forward.
 */
package editor.free.pip_camera.vn.effect;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import editor.free.pip_camera.vn.effect.ui.activity.EffectListActivity;
import editor.free.pip_camera.vn.effect.ui.activity.Ephoto360Activity;
import editor.free.pip_camera.vn.effect.ui.activity.PhotoEditorChooserActivity;
import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;
import landing.camera.picture_in_picture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timeline's drawer rows and its back key. */
@RunWith(RobolectricTestRunner.class)
public class TimelineDrawerTest {
    /**
     * This is a new activity for every test, built in setUp after the server is up and the
     * singletons are cleared.
     */
    private TimelineActivity timeline;
    private DrawerLayout drawer;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
        timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        drawer = (DrawerLayout) timeline.findViewById(R.id.drawerLayout);
    }

    /** The drawer slides on draw frames; computeScroll stands in for them. */
    private void settle(String what, boolean open) {
        TestSupport.waitFor(what, () -> {
            drawer.computeScroll();
            // When closing, the check is that the drawer is not visible at all, not just not open.
            // A drawer still sliding shut would still count as visible.
            return open ? drawer.isDrawerOpen(Gravity.START) : !drawer.isDrawerVisible(Gravity.START);
        });
    }

    private void openDrawer() {
        timeline.findViewById(R.id.buttonDrawer).performClick();
        settle("the drawer to open", true);
    }

    /** Opens the drawer, taps the row at the position and returns the screen it starts. */
    private Intent tapRow(int position) {
        // The drawer's second child is taken to be the menu list.
        RecyclerView menu = (RecyclerView) drawer.getChildAt(1);
        // The rows come from the category request, so the test waits for all 11 rows before
        // opening the drawer and looking up a row's holder.
        TestSupport.waitFor("the category rows", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 11);
        openDrawer();
        View row = menu.findViewHolderForAdapterPosition(position).itemView;
        View target = row.findViewById(R.id.rootView);
        (target != null && target.hasOnClickListeners() ? target : row).performClick();
        settle("the drawer to close", false);
        // The screen may be started after the drawer closes rather than on the click, so the test
        // waits for it before taking it.
        TestSupport.waitFor("the row's screen", () -> shadowOf(timeline).peekNextStartedActivity() != null);
        return shadowOf(timeline).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // An explicit intent is identified by its target class. An implicit one, such as the store
        // link, has no component and is identified by its data URI.
        return intent.getComponent() == null ? intent.getData().toString() : intent.getComponent().getClassName();
    }

    @Test
    public void menuRowsOpenTheirScreensAndCloseTheDrawer() {
        // Row 6 opens the effect list for one category. That category arrives as a CategoryItem
        // parcelable under "data", and id 1 is named "Frames".
        Intent category = tapRow(6);
        assertEquals(EffectListActivity.class.getName(), screen(category));
        CategoryItem item = category.getParcelableExtra("data");
        assertEquals("1 Frames", item.getId() + " " + item.getName());

        assertEquals(Ephoto360Activity.class.getName(), screen(tapRow(3)));
        assertEquals(PhotoEditorChooserActivity.class.getName(), screen(tapRow(2)));
        Intent moreApps = tapRow(4);
        assertEquals(Intent.ACTION_VIEW + " market://search?q=pub:Sample+Publisher", moreApps.getAction() + " " + screen(moreApps));
    }

    @Test
    public void backClosesTheDrawerThenNeedsASecondPressToExit() {
        openDrawer();
        // With the drawer open, the first back press only closes it. No exit toast appears yet.
        timeline.onBackPressed();
        settle("back to close the drawer", false);
        assertNull(ShadowToast.getLatestToast());

        // With the drawer closed, the first back press shows the exit warning and leaves the
        // activity running. The second press finishes it.
        timeline.onBackPressed();
        assertEquals(timeline.getString(R.string.one_more_back_to_close_app), ShadowToast.getTextOfLatestToast());
        assertFalse(timeline.isFinishing());
        timeline.onBackPressed();
        assertTrue(timeline.isFinishing());
    }

    @Test
    public void exitWarningExpiresAfterFourSeconds() {
        timeline.onBackPressed();
        // Advancing the main looper's clock by four seconds ends the warning window. The next
        // press therefore starts a new warning instead of finishing.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        timeline.onBackPressed();
        assertEquals(timeline.getString(R.string.one_more_back_to_close_app), ShadowToast.getTextOfLatestToast());
        assertFalse(timeline.isFinishing());
    }
}
