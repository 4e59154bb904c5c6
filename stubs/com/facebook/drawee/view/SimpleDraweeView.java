/*
 * Stand-in for Fresco's SimpleDraweeView (see the README: Fresco's image pipeline is native code
 * built for Android): a plain ImageView that shows local images only.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        // nothing is fetched from the network: a remote image shows as none, like a null one
        super.setImageURI(scheme != null && scheme.startsWith("http") ? null : uri);
    }
}
