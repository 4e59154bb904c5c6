/*
 * Stand-in for Google Play services' ImageManager: loads an image uri into an ImageView.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class ImageManager {

    public static ImageManager create(Context context) {
        return new ImageManager();
    }

    /** Shows the image at the uri (a content, file or android.resource uri); null clears it. */
    public void loadImage(ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }
}
