/*
 * Models one image slot placed on a canvas: box position and size, a scaled size, a resource, and
 * transient Android objects bound at runtime, which Java serialization skips. loadBitmap decodes
 * the resource once and caches the result. setImage and setImageAndView record a path, label and
 * views without touching resource or bitmap.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;

public class Sticker implements Element2 {
    /**
     * These boxed coordinates stay null when the no-argument constructor is used.
     */
    public Float x;
    public Float y;
    public Float boxWidth;
    public Float boxHeight;
    public Float scaledWidth;
    public Float scaledHeight;
    public boolean loaded;
    public String label;
    public String path;

    public transient ImageView imageView;
    public transient Bitmap bitmap;
    public transient Bitmap thumbnail;
    public transient View view;
    public transient AsyncTask<String, Void, Bitmap> loadTask;
    public boolean selected;
    public Boolean removable;
    public int width;
    public int height;

    public String tag;
    public String resource;

    public Sticker() {
    }

    /**
     * The width and height arguments fill boxWidth and boxHeight, not the int width and height
     * fields.
     */
    public Sticker(float x, float y, float width, float height, float scaledWidth, float scaledHeight, boolean removable, String resource, String tag) {
        this.x = x;
        this.y = y;
        this.boxWidth = width;
        this.boxHeight = height;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        this.removable = removable;
        this.resource = resource;
        this.tag = tag;
    }

    public Sticker(float x, float y, float width, float height, boolean removable, String resource) {
        this(x, y, width, height, removable, resource, null);
    }

    public Sticker(float x, float y, float width, float height, boolean removable, String resource, String tag) {
        // The scaled size starts equal to the box size.
        this(x, y, width, height, width, height, removable, resource, tag);
    }

    // resource is either a drawable id written in digits or a file reference
    public Bitmap loadBitmap(Resources res) {
        // Once set, bitmap is returned as is, even if resource has changed since.
        if (bitmap == null) {
            bitmap = TextUtils.isDigitsOnly(resource) ? BitmapFactory.decodeResource(res, Integer.parseInt(resource))
                    : ImageFileHelper.getInstance().loadBitmap(resource);
        }
        return bitmap;
    }

    void cancelLoad() {
        if (loadTask != null) {
            // Cancelling with true may interrupt a running task, and clearing the field makes a
            // second call do nothing.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void setImage(String resource, String label, ImageView imageView) {
        this.label = label;
        this.imageView = imageView;
        // The resource argument goes to path, not to the resource field that loadBitmap reads.
        path = resource;
    }

    public void setImageAndView(String resource, String label, ImageView imageView, View itemView) {
        this.label = label;
        this.imageView = imageView;
        path = resource;
        view = itemView;
    }
}
