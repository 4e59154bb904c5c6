/*
 * Stand-in for Fresco (see the README: its image pipeline is native code built for Android).
 * SimpleDraweeView is a plain ImageView here, so initialize has nothing to set up.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
