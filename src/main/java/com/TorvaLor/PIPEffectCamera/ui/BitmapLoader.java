/*
 * Wraps ImageFileHelper's sampled decode, either called directly or run through an AsyncTask that
 * reports back through ItemCallback.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;

/**
 * Sampled bitmap decoding, on the calling thread or off the main thread.
 */
public class BitmapLoader {

    /**
     * Decodes path in the background and hands the bitmap (null if unreadable) to callback on the
     * main thread. A cancelled task does not call back.
     */
    public static AsyncTask<String, Void, Bitmap> loadAsync(final ItemCallback callback, String path, final int width, final int height) {
        // The returned task lets the caller cancel a load it no longer wants; execute queues it on
        // AsyncTask's serial executor, so loads run one at a time.
        return new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... paths) {
                return decode(paths[0], width, height);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                callback.onItemSelected(bitmap);
            }
        }.execute(path);
    }

    public static Bitmap decode(String path, int width, int height) {
        // Blocks the calling thread for the whole read and decode.
        return ImageFileHelper.getInstance().decodeSampledBitmap(path, width, height);
    }
}
