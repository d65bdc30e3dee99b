/*
 * Stand-in for the native filter renderer's ImageGLSurfaceView (org.wysaid.view), written for this
 * app from its callers. The renderer is not rebuilt: the view shows the picture it is given,
 * unfiltered, and hands back a mutable copy of it off the UI thread.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum a_2 {
        DISPLAY_ASPECT_FIT(ScaleType.FIT_CENTER);

        final ScaleType scaleType;

        a_2(ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }

    // called once the view can show a picture
    public interface b {
        void a();
    }

    // receives the shown picture, on a worker thread
    public interface c {
        void a(Bitmap bitmap);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(final b callback) {
        // runs once the view is attached
        post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
    }

    public void setDisplayMode(a_2 mode) {
        setScaleType(mode.scaleType);
    }

    /**
     * Shows a copy, as the renderer kept its own texture: the caller may recycle its bitmap.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    // the last config given, as the renderer would have applied it
    public String config;

    public void setFilterWithConfig(String config) {
        // no filter engine here: the picture is shown as given
        this.config = config;
    }

    public void setFilterIntensity(float intensity) {
        // no filter engine here: the picture is shown as given
    }

    public void a(final c callback) {
        final Bitmap shown = ((BitmapDrawable) getDrawable()).getBitmap();
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.a(shown.copy(Bitmap.Config.ARGB_8888, true));
            }
        }).start();
    }

    // releases the shown picture
    public void a() {
        setImageDrawable(null);
    }
}
