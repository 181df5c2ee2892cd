/*
 * Posts the second reminder notification when its broadcast arrives: onReceive hands the context
 * to showNotification, which builds a notification from the second-reminder strings, makes a tap
 * open SplashScreenActivity with reminder tag 2, posts it and sends a "reminder" analytics event.
 */
package editor.free.pip_camera.vn.effect.service.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.ui.activity.SplashScreenActivity;

import landing.camera.picture_in_picture.R;

public class NotificationPublisherSecond extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationPublisherSecond.showNotification(0,context);
    }
    public static  void showNotification(int index, Context context){
        String title = context.getResources().getString(R.string.notify_second_title);
        String description = context.getResources().getString(R.string.notify_second_des);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(description);
        builder.setSmallIcon(R.drawable.ic_notification);
        // Auto-cancel removes the notification from the shade once it is tapped.
        builder.setAutoCancel(true);
        Intent resultIntent  = new Intent(context,SplashScreenActivity.class);
        // SplashScreenActivity can read this extra to tell which of the three reminders opened the
        // app; this publisher sends 2.
        resultIntent.putExtra("Tag_For_Reminder",2);
        // The first and third publishers use the same request code 10000 and the same target
        // activity, so the system treats all three as one PendingIntent, and FLAG_UPDATE_CURRENT
        // overwrites its extra with this publisher's tag.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 10000, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        // Notification id 0 is shared with the other two publishers, so posting here replaces any
        // reminder from them that is still showing.
        notificationManager.notify(0,builder.build());
        // The event action differs per publisher ("remider_2_fire" here), so each reminder is
        // counted on its own.
        MainApplication.getTracker().send(new HitBuilders.EventBuilder("reminder", "remider_2_fire").build());

    }
}
