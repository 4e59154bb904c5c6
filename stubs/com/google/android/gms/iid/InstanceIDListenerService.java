/*
 * Stand-in for Google Play services' InstanceIDListenerService, which no registry serves: a plain
 * Service told when the instance id's tokens must be fetched again.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
