/*
 * Uses the library's instance-ID listener service unchanged, adding no behavior.
 */
package com.fenvitor.chatnow.android;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {
}
