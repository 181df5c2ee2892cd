/*
 * Checks push registration, push messages and the three reminder alarms through Robolectric's
 * shadows of the notification and alarm managers, which are held as fields on the test
 * application. Registration is tested by finding the RegisterIntentService intent that
 * TimelineActivity starts and running it. Push handling is tested by calling onMessageReceived on
 * a built MyGcmListenerService. Reminders are tested by destroying a timeline, which schedules the
 * alarms, and then firing each alarm. alarmsByReceiver keys the scheduled alarms by the receiver
 * class their broadcasts name, and this is how the reminder tests tell the three apart.
 */
package editor.free.pip_camera.vn.effect;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import editor.free.pip_camera.vn.effect.commons.gcm.MyGcmListenerService;
import editor.free.pip_camera.vn.effect.commons.gcm.RegisterIntentService;
import editor.free.pip_camera.vn.effect.service.reminder.NotificationPublisher;
import editor.free.pip_camera.vn.effect.service.reminder.NotificationPublisherSecond;
import editor.free.pip_camera.vn.effect.service.reminder.NotificationPublisherThird;
import editor.free.pip_camera.vn.effect.ui.activity.SplashScreenActivity;
import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

import landing.camera.picture_in_picture.R;

import static android.app.AlarmManager.INTERVAL_DAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration and push messages, the three reminder notifications and their alarms. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    @Test
    public void timelineRegistersForPushAndMarksTheTokenSent() {
        Robolectric.buildActivity(TimelineActivity.class).setup();
        Intent registration = null;
        // Drains every started service and keeps the last RegisterIntentService intent, skipping
        // the other services the timeline starts.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(RegisterIntentService.class.getName())) {
                registration = next;
            }
        }

        // handleIntent runs the service's work synchronously. After it, the default preferences
        // must hold SENT_TOKEN_TO_SERVER as true.
        Robolectric.buildIntentService(RegisterIntentService.class, registration).create().handleIntent();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SENT_TOKEN_TO_SERVER", false));
    }

    @Test
    public void pushMessageNotifiesAndOpensAFreshTimeline() {
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        service.onMessageReceived("/topics/globals", message("message", "New frames today"));

        // getNotification(0) looks up notification id 0, so the push must be posted under that id.
        // Its content intent must open TimelineActivity in a new, cleared task.
        Notification shown = notifications.getNotification(0);
        assertEquals("New frames today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TimelineActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, open.getFlags());
    }

    @Test
    public void pushWithAnIdOrNoTextPostsNoNotification() throws Exception {
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        Bundle withId = message("message", "Hi");
        withId.putString("id", "7");
        // GCM delivers messages on a worker thread without a looper.
        FutureTask<Void> push = new FutureTask<>(() -> service.onMessageReceived("/topics/globals", withId), null);
        new Thread(push).start();
        // get blocks until the worker finishes and rethrows anything it threw. Idling the main
        // looper afterwards runs whatever the worker posted there before the toast is read.
        push.get();
        ShadowLooper.idleMainLooper();
        assertEquals("GCM has id", ShadowToast.getTextOfLatestToast());

        // An empty text and a bundle with no message key both post nothing, so after all three
        // pushes the count is still 0.
        service.onMessageReceived("/topics/globals", message("message", ""));
        service.onMessageReceived("/topics/globals", new Bundle());
        assertEquals(0, notifications.size());
    }

    @Test
    public void eachScheduledReminderAlarmNotifiesAndOpensTheSplashWithItsNumber() {
        // Running the timeline's whole lifecycle through destroy is what schedules the reminder
        // alarms.
        Robolectric.buildActivity(TimelineActivity.class).setup().pause().stop().destroy();
        Map<String, ShadowAlarmManager.ScheduledAlarm> scheduled = alarmsByReceiver();
        Class<?>[] reminders = {NotificationPublisher.class, NotificationPublisherSecond.class, NotificationPublisherThird.class};
        int[] titles = {R.string.notify_first_title, R.string.notify_second_title, R.string.notify_third_title};
        int[] texts = {R.string.notify_first_des, R.string.notify_second_des, R.string.notify_third_des};
        // Each alarm is fired and the main looper idled so its receiver runs. Notification id 0 is
        // read each time, so every reminder posts under that id. The i-th reminder opens the
        // splash with Tag_For_Reminder set to i + 1, which is 1 for the first and 3 for the third.
        for (int i = 0; i < 3; i++) {
            alarms.fireAlarm(scheduled.get(reminders[i].getName()));
            shadowOf(Looper.getMainLooper()).idle();

            Notification shown = notifications.getNotification(0);
            assertEquals(app.getString(titles[i]), shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(app.getString(texts[i]), shown.extras.getString(Notification.EXTRA_TEXT));
            Intent open = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(i + 1, open.getIntExtra("Tag_For_Reminder", 0));
        }
    }

    @Test
    public void timelineSchedulesRemindersWhenDestroyedAndCancelsThemWhenCreated() {
        ActivityController<TimelineActivity> timeline = Robolectric.buildActivity(TimelineActivity.class).setup();
        // before and after bracket the destroy, so the trigger times can be bounded without
        // knowing the exact clock reading.
        long before = System.currentTimeMillis();
        timeline.pause().stop().destroy();
        long after = System.currentTimeMillis();

        Map<String, Long> times = new HashMap<>();
        alarmsByReceiver().forEach((receiver, alarm) -> times.put(receiver, alarm.getTriggerAtMs()));
        assertEquals(3, times.size());
        long first = times.get(NotificationPublisher.class.getName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(first);
        assertEquals("20:00:00", String.format("%02d:%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        // Together with the next check, this pins the first reminder to the first 20:00 that is at
        // least three days after destroy. If destroy happens at 21:00 on day 0, the reminder is
        // day 4 at 20:00. If destroy happens at 19:00, it is day 3 at 20:00.
        assertTrue("at least three full days away", first - 3 * INTERVAL_DAY >= before);
        assertTrue("the first such 20:00", first - 4 * INTERVAL_DAY < after);
        // The second and third reminders follow at fixed offsets of three and six days from the
        // first.
        assertEquals(first + 3 * INTERVAL_DAY, (long) times.get(NotificationPublisherSecond.class.getName()));
        assertEquals(first + 6 * INTERVAL_DAY, (long) times.get(NotificationPublisherThird.class.getName()));

        // Creating a new timeline cancels all three alarms.
        Robolectric.buildActivity(TimelineActivity.class).setup();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /** The scheduled alarms, by the class name of the receiver each one's broadcast goes to. */
    private Map<String, ShadowAlarmManager.ScheduledAlarm> alarmsByReceiver() {
        Map<String, ShadowAlarmManager.ScheduledAlarm> scheduled = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each PendingIntent keeps the intent it was made from, and the class name of that
            // intent's component is the key. Two alarms for the same receiver would leave only the
            // later one in the map.
            scheduled.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm);
        }
        return scheduled;
    }

    private static Bundle message(String key, String value) {
        Bundle data = new Bundle();
        data.putString(key, value);
        return data;
    }
}
