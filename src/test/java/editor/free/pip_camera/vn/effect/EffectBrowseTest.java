/*
 * Drives the effect browsing screens against the server from TestSupport.startServer. A category
 * tile opens its effect list, and a row there opens the detail screen. The search screen lists
 * matching effects, shows none for unmatched text and stops its spinner when the request fails.
 * Screens are built with Robolectric and moved on by idling the main looper or through
 * TestSupport.waitFor. names() reads every adapter row by binding fresh view holders, so it does
 * not depend on which rows are laid out.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import editor.free.pip_camera.vn.effect.ui.activity.EffectDetailActivity;
import editor.free.pip_camera.vn.effect.ui.activity.EffectListActivity;
import editor.free.pip_camera.vn.effect.ui.activity.SearchActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.widget.CategoryItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import landing.camera.picture_in_picture.R;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Browsing effects: a category's effect list and the search screen, served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EffectBrowseTest {
    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void categoryTileOpensItsEffectsAndAnEffectTapOpensItsDetail() {
        // A bare Activity hosts the tile, so the start of the effect list is recorded on the
        // host's shadow rather than on any app screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryItemView tile = new CategoryItemView(host);
        // The tile is bound to a category parsed from JSON with id "2" and name "Love"; the list
        // screen later shows that name as its title.
        tile.bindCategory(new Gson().fromJson("{\"id\":\"2\",\"name\":\"Love\"}", CategoryItem.class));
        tile.findViewById(R.id.rootView).performClick();
        // Gives the click 200 ms of main-looper time, so anything it posts has run before the
        // host's next started intent is taken.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);

        EffectListActivity list = Robolectric.buildActivity(EffectListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Laid-out rows alone are not enough: the first row's text must also be non-empty, so the
        // names read below come from loaded data.
        TestSupport.waitFor("the Love effects", () -> grid.getChildCount() > 0 && !firstName(grid).isEmpty());
        assertEquals("Love", ((TextView) list.findViewById(R.id.titleBar)).getText().toString());
        // The names come from names(), which binds all six adapter positions, so rows with no
        // on-screen child count too; the order must match exactly.
        assertEquals(asList("Heart Frame", "Couple Hearts", "Valentine Card", "Rose Petals", "Love Letter",
                "Wedding Album"), names(grid));

        // Row 1 is the second effect, "Couple Hearts", whose detail must carry id "202" and two
        // picture inputs.
        grid.getChildAt(1).findViewById(R.id.rootView).performClick();
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        Intent detail = TestSupport.delivered(shadowOf(list).getNextStartedActivity());
        assertEquals(EffectDetailActivity.class.getName(), detail.getComponent().getClassName());
        EffectItem effect = detail.getParcelableExtra("data");
        assertEquals("202", effect.getId());
        assertEquals(2, effect.getPicture_input().length);
    }

    @Test
    public void searchListsEffectsWhoseNamesContainTheTextAndNothingWhenNoneDo() {
        // The search starts from setText alone, with no button pressed; the first wait treats a
        // set adapter as the answer to "heart".
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = (EditText) search.findViewById(R.id.buttonEditText);
        RecyclerView grid = (RecyclerView) search.findViewById(R.id.recyclerView);

        field.setText("heart");
        TestSupport.waitFor("the search results", () -> grid.getAdapter() != null);
        // Lower-case "heart" must match "Heart Frame" and "Couple Hearts", so the expected match
        // ignores case and may fall anywhere in the name.
        assertEquals(asList("Heart Frame", "Couple Hearts"), names(grid));

        // Moves the main looper's clock 400 ms on before the next text, so each new text is typed
        // only after that much time has passed since the last.
        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        field.setText("unicorn");
        // An unmatched text such as "unicorn" must leave an adapter with zero items rather than
        // keep the earlier two.
        TestSupport.waitFor("the empty result", () -> grid.getAdapter().getItemCount() == 0);

        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        // Two texts are typed in a row, so "card" arrives while the search for "frame" is still
        // unanswered.
        field.setText("frame");
        field.setText("card");
        // Not waitFor: the clock stays still until "frame" is answered, so the gate's reopening,
        // not the response, has to send "card".
        while (grid.getAdapter().getItemCount() == 0) {
            ShadowLooper.idleMainLooper();
        }
        // The test ends only when three rows are shown, the count it expects for "card", the last
        // text typed.
        TestSupport.waitFor("the last text's results", () -> grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aFailedSearchStopsTheSpinner() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The base URL comes from a system property. It points at port 1 on the loopback address
        // only while the text is set, so the request made then must fail, and the finally block
        // restores the URL for later tests.
        String api = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
        try {
            ((EditText) search.findViewById(R.id.buttonEditText)).setText("heart");
        } finally {
            System.setProperty("api.base.url", api);
        }
        // Passes once the progress bar is hidden in any way, whether GONE or INVISIBLE.
        TestSupport.waitFor("the spinner to stop", () -> search.findViewById(R.id.progressBarEditText).getVisibility() != View.VISIBLE);
    }

    /**
     * Reads only the first laid-out child and throws if there is none; the wait above calls it
     * only after its child-count check passes, thanks to the short-circuit.
     */
    private static String firstName(RecyclerView grid) {
        return ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText().toString();
    }

    /** The name each row of the list's adapter shows once bound. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView grid) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so every item is read,
            // including items with no on-screen child; these holders are never attached to the
            // grid.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }
}
