/*
 * When the Instance ID token is refreshed, starts RegisterIntentService to fetch a new token and
 * subscribe it to topics again.
 */
package editor.free.pip_camera.vn.effect.commons.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class CustomInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        // Fetch the updated Instance ID token.
        Intent intent = new Intent(this, RegisterIntentService.class);
        startService(intent);
    }
}
