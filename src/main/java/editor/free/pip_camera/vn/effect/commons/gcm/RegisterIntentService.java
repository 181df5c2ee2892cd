/*
 * Runs on the IntentService worker thread. It gets a GCM registration token for the sender id in
 * resources and subscribes that token to the "globals" topic and to the topic from
 * AndroidUtils.getPushTopic. It then records the result in default shared preferences under
 * SENT_TOKEN_TO_SERVER. Any exception while fetching or subscribing stores false instead of true.
 * CustomInstanceIDListenerService starts it on each token refresh.
 */
package editor.free.pip_camera.vn.effect.commons.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

import landing.camera.picture_in_picture.R;

public class RegisterIntentService extends IntentService {
    
    private static ArrayList<String> topics = new ArrayList<>();

    public RegisterIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        topics.add("globals");
        topics.add(AndroidUtils.getPushTopic(this));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String registrationToken = null;

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken can block on network I/O, which is why this work runs in onHandleIntent and
            // not on the main thread.
            registrationToken = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);
            LogUtils.debug("RegIntentService", "GCM Registration Token received");

            // TODO: Implement this method to send any registration to your app's servers.
            storeRegistrationToken(registrationToken);

            subscribeTopics(registrationToken);

            // Reached only after the token was fetched and every topic subscription returned
            // without throwing.
            sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", true).apply();
        } catch (Exception e) {
            LogUtils.debug("RegIntentService", "Failed to complete token refresh " + e.getMessage());

            sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", false).apply();
        }
    }

    private void storeRegistrationToken(String token) {
        // TODO: push to server
    }

    /**
     * Subscribe to the GCM topics held in {@code topics}.
     *
     * @param token - Instance ID token
     * @throws IOException if a subscription fails
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);

        for (String topic : topics) {
            // Each name is sent as a topic path; for example "globals" becomes "/topics/globals".
            // The first subscription that throws ends the loop, and the caller then stores false.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
