/*
 * Stand-in for the native filter library's CGENativeLibrary (org.wysaid.nativePort), written for
 * this app from its callers. The filter engine is not rebuilt; the image-loading callback the app
 * registers is kept for it.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    static LoadImageCallback loadImageCallback;
    static Object loadImageArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageArg = arg;
    }
}
