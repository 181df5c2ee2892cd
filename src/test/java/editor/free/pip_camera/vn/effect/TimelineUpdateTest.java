/*
 * Checks TimelineActivity's start-up dialogs against settings served by the local API server, with
 * the app's versionCode at 1. A min_version above 1 forces an update that cannot be cancelled. A
 * current_version above 1 alone offers an update that can be cancelled. Otherwise the server's
 * message is shown, and a message with the same id is not shown again. Every test rewrites the
 * whole settings file, and tearDown restores the defaults for the tests that follow.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timeline's version check (the app's versionCode is 1) and its one-time server message. */
@RunWith(RobolectricTestRunner.class)
public class TimelineUpdateTest {
    private static final String LINK = "market://details?id=landing.camera.picture_in_picture";
    private TimelineActivity timeline;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSettings();
    }

    /**
     * The message argument is inserted as raw JSON. Callers pass an object literal, including the
     * id that the app uses to remember which messages it has shown.
     */
    private static void settings(int min, int current, String message) throws Exception {
        TestSupport.writeSettings("{\"version\":{\"min_version\":" + min + ",\"current_version\":" + current
                + ",\"required_update_message\":\"Must update\",\"new_version_message\":\"May update\","
                + "\"link_update\":\"" + LINK + "\"},\"message\":" + message + "}");
    }

    private MaterialDialog dialog() {
        timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        // The dialog appears after the server's answer, not during setup, so the test waits for
        // it.
        TestSupport.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private Intent tap(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        // Gives null when the button started nothing, as with a message that has an empty link.
        return shadowOf(timeline).getNextStartedActivity();
    }

    @Test
    public void minVersionAboveTheAppForcesAnUpdate() throws Exception {
        settings(2, 3, "{\"id\":\"m1\",\"message\":\"Hello\"}");
        MaterialDialog dialog = dialog();

        assertEquals("Must update", dialog.getContentView().getText().toString());
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        assertEquals(LINK, tap(dialog, DialogAction.POSITIVE).getData().toString());
    }

    @Test
    public void onlyCurrentVersionAboveTheAppOffersAnUpdate() throws Exception {
        // min_version 1 is not above versionCode 1, but current_version 2 is. So the optional
        // update dialog is shown.
        settings(1, 2, "{\"id\":\"m1\",\"message\":\"Hello\"}");
        MaterialDialog dialog = dialog();

        assertEquals("May update", dialog.getContentView().getText().toString());
        assertTrue(shadowOf((Dialog) dialog).isCancelable());
        assertEquals(LINK, tap(dialog, DialogAction.POSITIVE).getData().toString());
    }

    @Test
    public void aMessageIsShownOnceOnly() throws Exception {
        // Both versions equal 1, so no update dialog appears and the message is shown instead.
        settings(1, 1, "{\"id\":\"m7\",\"message\":\"Hello\",\"link\":\"\"}");
        MaterialDialog dialog = dialog();
        assertEquals("Hello", dialog.getContentView().getText().toString());
        assertNull(tap(dialog, DialogAction.POSITIVE));

        // The dialog record is cleared so that only a dialog from the second activity could make
        // the final assertion fail.
        ShadowDialog.reset();
        Path log = TestSupport.SETTINGS.resolveSibling("logs/requests.log");
        long asked = messageRequests(log);
        timeline = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        // The test first waits for the second activity's message request to reach the server. Then
        // it waits one more second so the answer can be handled, before asserting that no dialog
        // appeared for the same id m7.
        TestSupport.waitFor("the message request", () -> messageRequests(log) > asked);
        long settle = System.currentTimeMillis() + 1000;
        TestSupport.waitFor("the answer", () -> System.currentTimeMillis() > settle);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static long messageRequests(Path log) {
        try {
            // Counts log lines that contain "/get-message/". A log that does not exist yet or
            // cannot be read counts as 0.
            return Files.readAllLines(log).stream().filter(line -> line.contains("/get-message/")).count();
        } catch (Exception e) {
            return 0;
        }
    }

    @Test
    public void aMessageLinkOpensFromTheDialog() throws Exception {
        // Neither version is above 1, so the message dialog is shown, and its positive button
        // opens the message's link.
        settings(0, 1, "{\"id\":\"m8\",\"message\":\"Sale\",\"link\":\"http://example.com/sale\"}");
        MaterialDialog dialog = dialog();

        assertEquals("Sale", dialog.getContentView().getText().toString());
        assertEquals("http://example.com/sale", tap(dialog, DialogAction.POSITIVE).getData().toString());
    }
}
