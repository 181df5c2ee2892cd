/*
 * Checks two lists that PrefUtils keeps: favourite effects and recent photos. Each test starts
 * from freshState and a PrefUtils for the Robolectric application. Effects are built from JSON
 * with Gson, so only the fields under test are set. recentUrls reads the stored recent photos back
 * as their URLs, in stored order.
 */
package editor.free.pip_camera.vn.effect;

import com.google.gson.Gson;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stored lists the detail screen rests on: favourite effects and recent photos. */
@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {
    private PrefUtils prefs;

    @Before
    public void freshPrefs() throws Exception {
        TestSupport.freshState();
        prefs = PrefUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favouritesAreMatchedByIdWhateverTheirFlag() {
        EffectItem liked = effect("{\"id\":\"202\",\"name\":\"Couple Hearts\",\"favorite\":true}");
        EffectItem sameUnflagged = effect("{\"id\":\"202\"}");
        EffectItem other = effect("{\"id\":\"101\",\"favorite\":true}");
        prefs.addFavorite(liked);

        // Favourite state is decided by id alone. The unflagged copy of 202 becomes favourite,
        // while 101, flagged true but never added, is set to false.
        prefs.updateFavoriteState(sameUnflagged);
        prefs.updateFavoriteState(other);
        assertTrue(sameUnflagged.isFavorite());
        assertFalse(other.isFavorite());
        // The stored entry keeps the name of the item that was added, not the data of the one
        // looked up.
        assertEquals("Couple Hearts", prefs.getFavoriteItems().get(0).getName());

        // Removing through a copy with the same id empties the list. Afterwards even the
        // originally liked item reads as not favourite.
        prefs.removeFavorite(sameUnflagged);
        assertTrue(prefs.getFavoriteItems().isEmpty());
        prefs.updateFavoriteState(liked);
        assertFalse(liked.isFavorite());
    }

    @Test
    public void recentPhotosKeepOneEntryPerUrlNewestLastTrimmedToTwenty() {
        // Twenty-five adds keep only the last twenty, p5 to p24, with the oldest first.
        for (int i = 0; i < 25; i++) {
            addRecent("file:///p" + i + ".jpg");
        }
        List<String> urls = recentUrls();
        assertEquals(20, urls.size());
        assertEquals("file:///p5.jpg", urls.get(0));
        assertEquals("file:///p24.jpg", urls.get(19));

        // Re-adding p10 moves it to the end instead of duplicating it. The size stays 20, and p5
        // stays first because nothing was dropped.
        addRecent("file:///p10.jpg");
        urls = recentUrls();
        assertEquals(20, urls.size());
        assertEquals("file:///p5.jpg", urls.get(0));
        assertEquals("file:///p10.jpg", urls.get(19));
        assertEquals(urls.indexOf("file:///p10.jpg"), urls.lastIndexOf("file:///p10.jpg"));
    }

    private static EffectItem effect(String json) {
        return new Gson().fromJson(json, EffectItem.class);
    }

    private void addRecent(String url) {
        RecentPhotoEntity photo = new RecentPhotoEntity();
        photo.setImageUrl(url);
        prefs.addRecentPhoto(photo);
    }

    private List<String> recentUrls() {
        List<String> urls = new ArrayList<>();
        for (RecentPhotoEntity photo : prefs.getRecentPhotos()) {
            urls.add(photo.getImageUrl());
        }
        return urls;
    }
}
