/*
 * Stand-in for Google Play services' GcmListenerService (Google Cloud Messaging), which no registry
 * serves: a plain Service whose onMessageReceived(from, data) is called with a pushed message.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /** Called with a message pushed to this device; from is the sender or "/topics/<name>". */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
