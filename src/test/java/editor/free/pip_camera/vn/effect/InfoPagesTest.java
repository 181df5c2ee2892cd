/*
 * Tests the about screen's three rows and the feedback form under Robolectric, against the test
 * server. open taps a row, idles the main looper, checks the component named by the next started
 * intent and builds that activity from the intent. loadedUrl reads the URL the page's WebView
 * loaded last. The feedback tests fill the message and email fields through type and tap send.
 * They then check the toast and any next screen, and for a real send they also check the server's
 * feedback log file.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import editor.free.pip_camera.vn.effect.ui.activity.AboutActivity;
import editor.free.pip_camera.vn.effect.ui.activity.Ephoto360Activity;
import editor.free.pip_camera.vn.effect.ui.activity.FeedbackActivity;
import editor.free.pip_camera.vn.effect.ui.activity.PrivacyPolicyActivity;
import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import landing.camera.picture_in_picture.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about screen's rows (about and privacy web pages, feedback) and sending feedback. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    /**
     * The path is relative to the working directory. The send test reads the file as lines and
     * looks for one holding both the JSON content field and the email field it submitted.
     */
    private static final Path FEEDBACK_LOG = Paths.get("target/api-server-test/logs/feedback.log");

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    @Test
    public void rowsOpenAboutPrivacyWithCountryAndLanguageAndFeedback() {
        // The pages carry the stored country as location and the language as language. Setting VN
        // first makes both URLs end in location=VN&language=en.
        PrefUtils.getInstance(RuntimeEnvironment.getApplication()).setCountryCode("VN");
        Activity menu = Robolectric.buildActivity(Ephoto360Activity.class).setup().get();

        assertEquals("https://app-info.example/about.html?location=VN&language=en",
                loadedUrl(open(menu, R.id.about, AboutActivity.class)));
        assertEquals("https://app-site.example/policy.html?location=VN&language=en",
                loadedUrl(open(menu, R.id.privacy, PrivacyPolicyActivity.class)));
        // The feedback row only has to lead to FeedbackActivity, and open's own assertion checks
        // that.
        open(menu, R.id.feedback, FeedbackActivity.class);
    }

    @Test
    public void feedbackIsLoggedByTheServerThenTheTimelineOpens() throws Exception {
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // nanoTime makes the text unique, so a line left in the log by an earlier run cannot
        // satisfy the check.
        String text = "Lovely frames " + System.nanoTime();
        type(screen, text, "me@example.com");
        screen.findViewById(R.id.feedback).performClick();

        // The answer arrives after the click returns, so the test waits until a next activity is
        // queued before reading it.
        TestSupport.waitFor("the feedback answer", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(TimelineActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        List<String> log = Files.readAllLines(FEEDBACK_LOG);
        assertTrue(log.stream().anyMatch(l -> l.contains("\"content\":\"" + text + "\"") && l.contains("\"email\":\"me@example.com\"")));
    }

    @Test
    public void emptyFeedbackAsksForInputAndSendsNothing() {
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty message is rejected before any request is made. The test expects only the
        // please_check_your_input toast, no progress dialog and no next screen.
        type(screen, "", "me@example.com");
        screen.findViewById(R.id.feedback).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.please_check_your_input), ShadowToast.getTextOfLatestToast());
        assertNull("no request in progress", ShadowDialog.getLatestDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsAnErrorAndStays() {
        String api = System.getProperty("api.base.url");
        // Port 1 on localhost refuses connections, so the send fails. The property is restored in
        // finally so that later tests reach the test server again.
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
        try {
            Activity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            // An empty email with a message passes the input check, so the something_wrong toast
            // comes from the failed request and not from validation.
            type(screen, "Hello", "");
            screen.findViewById(R.id.feedback).performClick();
            TestSupport.waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);

            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.something_wrong)));
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            System.setProperty("api.base.url", api);
        }
    }

    private static void type(Activity screen, String message, String email) {
        ((EditText) screen.findViewById(R.id.messsage)).setText(message);
        ((EditText) screen.findViewById(R.id.email)).setText(email);
    }

    /** Taps a row and starts the screen it asks for, which must be of the given type. */
    private static Activity open(Activity from, int row, Class<? extends Activity> type) {
        from.findViewById(row).performClick();
        // Idling lets the click's work on the main looper finish before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
