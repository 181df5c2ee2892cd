// Stand-in for Play services' InstanceIDListenerService: a bound-less Service; the token never refreshes on its own; see README.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    public InstanceIDListenerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
