/*
 * Main timeline screen inside the drawer activity. onCreate cancels pending reminder alarms,
 * starts the theme service, initialises Crashlytics, shows TimelineFragment when the stack is
 * empty, loads default photos and checks for an update. The update check chains to the
 * announcement check only when no update is due, so at most one of these dialogs comes from a
 * launch. Back needs a second press within 4000 ms to exit, and onDestroy schedules three reminder
 * alarms that the next onCreate cancels again.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import editor.free.pip_camera.vn.effect.service.GetThemeService;
import editor.free.pip_camera.vn.effect.service.reminder.NotificationPublisher;
import editor.free.pip_camera.vn.effect.service.reminder.NotificationPublisherSecond;
import editor.free.pip_camera.vn.effect.service.reminder.NotificationPublisherThird;
import editor.free.pip_camera.vn.effect.ui.adapter.ListMenuIAdapter;
import editor.free.pip_camera.vn.effect.ui.fragment.TimelineFragment;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.MessageEntity;
import editor.free.pip_camera.vn.effect.ui.model.entity.UpdateInfoEntity;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.CheckVersionClient;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import landing.camera.picture_in_picture.R;

import retrofit2.Call;
import retrofit2.Response;

public class TimelineActivity extends BaseDrawerActivity {
    private final String logTag = TimelineActivity.class.getSimpleName();
    private boolean exitArmed = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, TimelineActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing task, so the timeline becomes its
        // root. The transition override applies only when the caller is an Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timeline_view;
    }

    @Override
    protected int getContainerId() {
        // Container id handed to BaseDrawerActivity.
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes alarms left by an earlier onDestroy, so no reminder fires while this screen
        // exists.
        cancelReminders();
        startService(new Intent(this, GetThemeService.class));

        Fabric.with(this, new Crashlytics());

        // Pushes the fragment only when the stack has no top entry, so an existing top entry is
        // kept.
        if (fragmentStack.peek() == null) {
            fragmentStack.push(new TimelineFragment());
        }

        loadDefaultPhotos();

        checkForUpdate();
    }

    private void checkForUpdate() {
        AppClient.getClient(this)
            .create(CheckVersionClient.class)
            .getUpdateInfo()
            .enqueue(new retrofit2.Callback<UpdateInfoEntity>() {
                @Override
                public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                    try {
                        final UpdateInfoEntity updateInfo = response.body();
                        // Installed versionCode from the package manager. With installed 10: min
                        // 12 gives the required dialog, min 8 with current 11 gives the
                        // new-version dialog, and min 8 with current 10 moves on to the message
                        // check.
                        int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0)
                            .versionCode;

                        int minVersion = updateInfo.getMin_version();
                        int currentVersion = updateInfo.getCurrent_version();
                        if (minVersion > versionCode) {
                            showRequiredUpdateDialog(updateInfo);
                        } else if (currentVersion > versionCode) {
                            showNewVersionDialog(updateInfo);
                        } else {
                            checkMessage();
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                }
            });
    }

    private void checkMessage() {
        AppClient.getClient(this)
            .create(CheckVersionClient.class)
            .getMessageInfo()
            .enqueue(new retrofit2.Callback<MessageEntity>() {
                @Override
                public void onResponse(Call<MessageEntity> call, Response<MessageEntity> response) {
                    try {
                        MessageEntity message = response.body();
                        // The message is marked read before the dialog opens, so a given message
                        // is shown at most once, as judged by PrefUtils, even if the dialog is
                        // dismissed at once.
                        if (message.isSuccess() &&
                                !PrefUtils.getInstance(TimelineActivity.this).isMessageRead(message)) {

                            PrefUtils.getInstance(TimelineActivity.this).markMessageRead(message);

                            showMessageDialog(message);
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<MessageEntity> call, Throwable t) {
                }
            });
    }

    private void showMessageDialog(MessageEntity message) {
        final String link = message.getLink();
        // A null or empty link gives a plain OK dialog. Otherwise the positive button opens the
        // link with ACTION_VIEW, and any exception from starting it, such as no app to handle it,
        // is swallowed.
        if (link != null && !link.equals("")) {
            new MaterialDialog.Builder(this)
                .title(R.string.announce)
                .content(message.getMessage())
                .positiveText(R.string.access)
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (Exception ex) {
                    }
                })
                .canceledOnTouchOutside(true)
                .show();
        } else {
            new MaterialDialog.Builder(this)
                .title(R.string.announce)
                .content(message.getMessage())
                .positiveText(R.string.ok)
                .canceledOnTouchOutside(true)
                .show();
        }
    }

    private void showRequiredUpdateDialog(UpdateInfoEntity updateInfo) {
        // Built with cancelable(false), which, unlike the new-version dialog, offers no cancel button.
        new MaterialDialog.Builder(this)
            .title(R.string.announce)
            .content(updateInfo.getRequired_update_message())
            .positiveText(R.string.agree)
            .cancelable(false)
            .onPositive((MaterialDialog dialog, DialogAction which) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getLink_update()))))
            .show();
    }

    private void showNewVersionDialog(UpdateInfoEntity updateInfo) {
        // The cancel button has no callback, and the dialog stays cancelable unlike the
        // required-update one.
        new MaterialDialog.Builder(this)
            .title(R.string.announce)
            .content(updateInfo.getNew_version_message())
            .positiveText(R.string.agree)
            .negativeText(R.string.cancel)
            .onPositive((MaterialDialog dialog, DialogAction which) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getLink_update()))))
            .show();
    }

    public void setCategories(ArrayList<CategoryItem> categoryItems) {
        // Each call builds a new adapter from the list and replaces the drawer menu's adapter.
        ListMenuIAdapter mListMenuIAdapter = new ListMenuIAdapter(categoryItems);
        mMenuLayout.setAdapter(mListMenuIAdapter);
    }

    @OnClick
    public void onSearch() {
        SearchActivity.launch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-arming on each resume means the first back press after returning always shows the
        // warning instead of exiting.
        exitArmed = true;
    }

    @Override
    protected void onDestroy() {
        // Alarms are set before super.onDestroy while the context is still usable.
        scheduleReminders();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the back press is used up there and the app does not
        // exit.
        if (isDrawerOpen()) {
            toggleDrawer();
        } else if (exitArmed) {
            // Example: the first press disarms and shows the toast. A second press within 4000 ms
            // reaches super.onBackPressed and leaves, and after 4000 ms the handler re-arms, so a
            // late press warns again.
            exitArmed = false;
            Toast.makeText(this, getString(R.string.one_more_back_to_close_app), Toast.LENGTH_SHORT)
                .show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitArmed = true;
                }
            }, 4000);
        } else {
            super.onBackPressed();
        }
    }

    // First reminder at 20:00 at least three days from now, then two more three days apart.
    private void scheduleReminders() {
        // threeDay is the date three days ahead at 20:00:00, with milliseconds kept from now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 3);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long threeDay = calendar.getTimeInMillis();
        long now = Calendar.getInstance().getTimeInMillis();

        Calendar fourDayCalendar = Calendar.getInstance();
        fourDayCalendar.add(Calendar.DAY_OF_MONTH, 4);
        fourDayCalendar.set(Calendar.HOUR_OF_DAY, 20);
        fourDayCalendar.set(Calendar.MINUTE, 0);
        fourDayCalendar.set(Calendar.SECOND, 0);
        long fourDay = fourDayCalendar.getTimeInMillis();

        // The three-day slot is used only if it is at least three full days away, i.e. now is not
        // after 20:00 that day. At 18:30 on day 1, day 4 at 20:00 is 3 days plus 1.5 h away and is
        // chosen. At 21:00 it is 3 days minus 1 h, so day 5 at 20:00 is used.
        long firstTime = 3 * AlarmManager.INTERVAL_DAY <= (threeDay - now)? threeDay : fourDay;
        Intent intent = new Intent(TimelineActivity.this, NotificationPublisher.class);
        PendingIntent pendingIntent = PendingIntent
            .getBroadcast(TimelineActivity.this, 112, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) TimelineActivity.this
            .getSystemService(Context.ALARM_SERVICE);
        // From KitKat on, set() may be delivered inexactly, so setExact keeps the 20:00 time. RTC
        // alarms do not wake a sleeping device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC, firstTime, pendingIntent);
        } else {
            manager.set(AlarmManager.RTC, firstTime, pendingIntent);
        }

        Intent intentSecond = new Intent(TimelineActivity.this, NotificationPublisherSecond.class);
        // INTERVAL_DAY is 86,400,000 ms, so the second alarm is 259,200,000 ms after the first and
        // the third 518,400,000 ms after it.
        long secondTime = firstTime + 3 * AlarmManager.INTERVAL_DAY;
        PendingIntent pendingIntentSecond = PendingIntent
            .getBroadcast(TimelineActivity.this, 113, intentSecond, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC, secondTime, pendingIntentSecond);
        } else {
            manager.set(AlarmManager.RTC, secondTime, pendingIntentSecond);
        }

        Intent intentThird = new Intent(TimelineActivity.this, NotificationPublisherThird.class);
        long thirdTime = firstTime + 6 * AlarmManager.INTERVAL_DAY;
        PendingIntent pendingIntentThird = PendingIntent
            .getBroadcast(TimelineActivity.this, 114, intentThird, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC, thirdTime, pendingIntentThird);
        } else {
            manager.set(AlarmManager.RTC, thirdTime, pendingIntentThird);
        }
    }

    private void cancelReminders() {
        // Each PendingIntent is rebuilt with the same receiver class and request code as in
        // scheduleReminders, so AlarmManager treats it as equal and cancels that alarm.
        Intent intent = new Intent(TimelineActivity.this, NotificationPublisher.class);
        PendingIntent pendingIntent = PendingIntent
            .getBroadcast(TimelineActivity.this, 112, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager manager = (AlarmManager) TimelineActivity.this
            .getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);

        Intent intentSecond = new Intent(TimelineActivity.this, NotificationPublisherSecond.class);
        PendingIntent pendingIntentSecond = PendingIntent
            .getBroadcast(TimelineActivity.this, 113, intentSecond, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntentSecond);

        Intent intentThird = new Intent(TimelineActivity.this, NotificationPublisherThird.class);
        PendingIntent pendingIntentThird = PendingIntent
            .getBroadcast(TimelineActivity.this, 114, intentThird, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(pendingIntentThird);

    }
}
