/*
 * Drives the save screen under Robolectric, and each test opens it the way the upload flow does: a
 * bare host activity calls ImageSaveActivity.start, and the intent that call fires builds the real
 * screen. setUp runs before every test. It fixes the gallery folder the screen copies into and
 * writes a small cached file of fixed bytes, which the save test compares against the gallery copy
 * byte for byte. click idles the main looper after each tap so that later taps register.
 * awaitRatePrompt returns the rate view once it shows, and the rate test then watches that view
 * hide.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import editor.free.pip_camera.vn.effect.ui.activity.ImageSaveActivity;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;
import landing.camera.picture_in_picture.R;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The save screen: save to the gallery, share, related effects and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class ImageSaveTest {
    private Application app;
    private File gallery;
    private File image;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // This is the gallery subfolder the screen writes into. The save test asserts that it
        // holds exactly one file after a save, so it must hold nothing before the test saves.
        gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EPhoto360");
        TestSupport.startServer();
        TestSupport.freshState();
        // This is the image path handed to the screen. Its bytes are the reference the gallery
        // copy must match, and deleting the file makes the copy fail.
        image = new File(app.getCacheDir(), "ephoto_edited.jpg");
        Files.write(image.toPath(), "edited image bytes".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void saveCopiesIntoGalleryOnce() throws Exception {
        // The tests expect effect 203 to have five related effects, the first named Heart Frame.
        Activity screen = open("203");
        click(screen, R.id.save);
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(saved[0].toPath()));
        // The toast quotes the absolute path of the copy, so the copy's name and folder are part
        // of the expected text.
        assertEquals("Saved in your gallery. Path: " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // RESULT_OK follows a successful copy. The failed-copy test expects RESULT_CANCELED
        // instead.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A second tap on save must not write another file, so the count stays at 1.
        click(screen, R.id.save);
        assertEquals(1, gallery.listFiles().length);
    }

    @Test
    public void aFailedCopyIsNotReportedAsSaved() throws Exception {
        // With the source file gone the copy cannot succeed. The screen must then show a toast
        // starting with something_wrong and leave the result canceled.
        image.delete();
        Activity screen = open("203");
        click(screen, R.id.save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.something_wrong)));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void shareSavesSilentlyAndSendsTheCopy() throws Exception {
        Activity screen = open("203");
        click(screen, R.id.share);
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        // Share copies into the gallery without the saved toast. It then wraps an ACTION_SEND in a
        // chooser, and the stream of that send is the file URI of the gallery copy, not of the
        // cache file.
        assertNull(ShadowToast.getLatestToast());
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void relatedEffectsOfTheSameCategoryLoad() throws Exception {
        Activity screen = open("203");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The related list fills after the screen opens, so the test waits for an adapter and at
        // least one laid-out row before it reads either.
        TestSupport.waitFor("related effects", () -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Heart Frame", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void ratePromptNoPostponesAndYesOpensStore() throws Exception {
        PrefUtils prefs = PrefUtils.getInstance(app);
        Activity first = open("203");
        View rate = awaitRatePrompt(first);
        // Each opening of the screen counts one finished image, and here it is the first since the
        // fresh state.
        assertEquals(1, prefs.getFinishCreateImageCount());
        click(first, R.id.no);
        assertEquals(View.GONE, rate.getVisibility());
        // Choosing No sets the gap to 15 and resets the finished count to 0. The next opening
        // brings the count to 1, below the gap, so the prompt must still be hidden after three
        // seconds of main-looper time.
        assertEquals(15, prefs.getRateShowTimes());
        assertEquals(0, prefs.getFinishCreateImageCount());
        View later = open("203").findViewById(R.id.rateView);
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertNotEquals(View.VISIBLE, later.getVisibility());

        prefs.setRateShowTimes(2); // a gap the next image reaches
        Activity second = open("203");
        awaitRatePrompt(second);
        click(second, R.id.yes);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes shows a confirm dialog. Its positive button opens the market details page for this
        // package and stores -1 as the gap.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals(-1, prefs.getRateShowTimes());
    }

    /** Opens the save screen as the upload screen does, through ImageSaveActivity.start. */
    private Activity open(String effectId) {
        // The host activity only captures the intent that start builds. Building the screen from
        // that intent delivers the extras exactly as start packs them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSaveActivity.start(host, image.getAbsolutePath(), effectId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ImageSaveActivity.class, intent).setup().get();
    }

    /** A tap, then the main looper runs: ButterKnife ignores further taps until it has. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View awaitRatePrompt(Activity screen) {
        View rate = screen.findViewById(R.id.rateView);
        TestSupport.waitFor("the rate prompt", () -> rate.getVisibility() == View.VISIBLE);
        return rate;
    }
}
