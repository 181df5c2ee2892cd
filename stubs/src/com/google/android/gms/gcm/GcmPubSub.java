// Stand-in for GCM's GcmPubSub: subscribe() only records the topic locally, no network; see README.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class GcmPubSub {
    private static GcmPubSub instance;

    private final Set<String> topics = new LinkedHashSet<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IOException("No registration token");
        }
        synchronized (topics) {
            // The topic name is not checked, unlike GCM, which rejects names not in the /topics/
            // form.
            topics.add(topic);
        }
        Log.i("GcmPubSub", "subscribed to " + topic);
    }
}
