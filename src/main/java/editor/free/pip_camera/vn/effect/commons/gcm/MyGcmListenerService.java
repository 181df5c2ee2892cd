/*
 * Receives GCM downstream messages and routes each one by whether it has an "id" key. A message
 * without one becomes a notification whose text is its "message" value; tapping it opens
 * TimelineActivity. A message with an "id" shows a short toast instead. Callbacks arrive off the
 * main thread, so the toast is posted through a main-looper Handler.
 */
package editor.free.pip_camera.vn.effect.commons.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmListenerService;

import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import landing.camera.picture_in_picture.R;

public class MyGcmListenerService extends GcmListenerService {
    @Override
    public void onMessageReceived(String from, Bundle data) {
        LogUtils.debug("MyGcmListenerService", "data: " + data.toString());

        // Messages that carry an "id" key only show a toast; only messages without it can produce
        // a notification. Messages arrive off the main thread, so the toast is posted to it.
        if (!data.containsKey("id")) {
            String message = data.getString("message");

            showNotification(message);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyGcmListenerService.this, "GCM has id", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * A null or empty message returns without posting anything, so a payload with neither "id" nor
     * "message" has no visible effect.
     */
    private void showNotification(String message) {
        if (message != null && !message.equals("")) {
            Intent intent = new Intent(this, TimelineActivity.class);
            // The timeline opens as the only activity of a fresh task, and any back stack the app
            // had is cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_ONE_SHOT lets this pending intent be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed notification id 0 makes each new message replace the shown notification
            // instead of adding another one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
