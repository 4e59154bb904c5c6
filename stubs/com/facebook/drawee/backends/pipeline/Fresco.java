/*
 * Stand-in for Fresco (see the README: its image pipeline is native code built for Android).
 * SimpleDraweeView is a plain ImageView here; initialize only records the context.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context context;

    public static synchronized void initialize(Context context) {
        Fresco.context = context.getApplicationContext();
    }
}
