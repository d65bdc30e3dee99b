/*
 * Describes one frame design: its size, sticker layers, text elements and a background addressed
 * by resource id or file path in path and by a Glide source in url. Size drives orientation and
 * layout: applySize fits the frame into a container keeping its aspect ratio, while loadInto sizes
 * an ImageView by orientation and loads url into it. The background bitmap and its drawable are
 * decoded lazily, cached in transient fields and released, along with sticker and text resources,
 * by reset.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.TorvaLor.PIPEffectCamera.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data class to store frame information such as id, layers and etc.
 */
public class Frame implements Serializable {

    public Integer id;

    public List<Sticker> layers = new ArrayList<>();

    public List<TextElement> texts = new ArrayList<>();

    // url to background image
    public String url;

    // path of the background: a drawable resource id or a file path
    public String path;

    public Float width;

    public Float height;

    public Integer count;

    public boolean selected;

    public int index;

    public boolean locked;

    /**
     * Transient, so it is null after deserialization; applyLayout recomputes it when needed.
     */
    public transient Orientation orientation;

    public List<String> tags = new ArrayList<>();

    // Transient so that they are not serialized.
    private transient Drawable drawable;
    /**
     * Shared with drawable, which wraps the same instance; reset recycles it and drops both.
     */
    private transient Bitmap bitmap;
    private transient RequestOptions requestOptions;

    public Frame(int id, ArrayList<Sticker> layers, String url, float width, float height, int count) {
        // Leaves texts and path null; reset checks texts for null, and loadBitmap returns null
        // without a path.
        this(id, layers, null, null, url, width, height, count);
    }

    private Frame(int id, ArrayList<Sticker> layers, ArrayList<TextElement> texts, float width, float height, int count) {
        this.id = id;
        this.layers = layers;
        this.texts = texts;
        this.width = width;
        this.height = height;
        this.count = count;
        updateOrientation();
    }

    public Frame(int id, ArrayList<Sticker> layers, ArrayList<TextElement> texts, String path, String url, float width, float height, int count) {
        this(id, layers, texts, width, height, count);
        this.path = path;
        this.url = url;
    }

    /**
     * Fills the canvas width and derives height from the ratio, falling back to the height limit
     * when too tall: a 400x300 frame in a 600x400 canvas gives 600x450, too tall, so 533x400.
     */
    private Point computeSize(Point frame, Point canvas) {
        float ratio = (float) frame.x / (float) frame.y;
        float width, height;
        width = canvas.x;
        height = (width) / ratio;
        if (height > canvas.y) {
            height = canvas.y;
            width = height * ratio;
        }
        return new Point((int) width, (int) height);
    }

    /**
     * Landscape fixes the width to size and portrait fixes the height, the other side following
     * the ratio: a 3:4 frame with size 300 becomes 225x300.
     */
    private void applyLayout(Frame frame, int width, ImageView imageView) {
        float ratio = (float) frame.width / (float) frame.height;
        if (frame.orientation == null) {
            updateOrientation();
        }
        if (frame.orientation == Orientation.LANDSCAPE) {
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = (int) ((float) imageView.getLayoutParams().width / ratio);
        } else if (frame.orientation == Orientation.PORTRAIT) {
            imageView.getLayoutParams().height = width;
            imageView.getLayoutParams().width = (int) ((float) imageView.getLayoutParams().height * ratio);
        } else if (frame.orientation == Orientation.SQUARE) {
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = width;
        }

    }

    private void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public Drawable getDrawable(Resources res) {
        if (drawable == null) {
            Bitmap bitmap = loadBitmap(res);
            if (bitmap != null) {
                drawable = new BitmapDrawable(res, bitmap);
            }
        }
        return drawable;
    }

    public void updateOrientation() {
        // Compares the float ratio exactly, so only equal width and height count as square; width
        // and height must be non-null to unbox.
        orientation = (width / height == 1) ? Orientation.SQUARE : (width / height > 1) ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public void applySize(View view, Point container) {
        if (view == null) {
            return;
        }
        Point size = computeSize(new Point(width.intValue(), height.intValue()), container);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size.x;
        params.height = size.y;
        view.setLayoutParams(params);
    }

    public void loadInto(ImageView iv, Context context, int size) {
        applyLayout(this, size, iv);
        // Rebuilds the Glide options only when the size changes, reusing them otherwise.
        if (requestOptions == null || requestOptions.getOverrideWidth() != size) {
            requestOptions = new RequestOptions().override(size, size).placeholder(R.color.transparent);
        }
        // A digits-only url is loaded as a resource id; anything else, remote or local, goes to
        // Glide as a string.
        if (TextUtils.isDigitsOnly(url)) {
            Glide.with(context)
                    .load(Integer.parseInt(url))
                    .apply(requestOptions)
                    .into(iv);
        } else if (url.startsWith("http")) {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(iv);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(iv);
        }
    }

    /**
     * Copies background, selection, index and the layers list by reference; id, size, texts and
     * orientation keep this frame's values.
     */
    public void copyFrom(Frame frame) {
        this.path = frame.path;
        this.url = frame.url;
        this.selected = frame.selected;
        this.index = frame.index;
        this.layers = frame.layers;
    }

    public Bitmap loadBitmap(Resources res) {
        if (path == null) {
            return null;
        }

        // Decoded once and cached; a failed decode leaves the field null, so the next call tries
        // again.
        if (bitmap == null) {
            if (TextUtils.isDigitsOnly(path)) {
                int id = Integer.parseInt(path);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Disables density scaling so the bitmap keeps the pixel size stored in the
                // resource or file.
                opts.inScaled = false;
                bitmap = BitmapFactory.decodeResource(res, id, opts);
            } else {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = false;
                bitmap = BitmapFactory.decodeFile(path, opts);
            }
        }
        return bitmap;
    }

    /**
     * Frees the decoded background and every sticker's bitmaps, cancels their loads and drops view
     * references so they reload later; the drawable is dropped after its bitmap is recycled.
     */
    public void reset() {
        recycleBitmap();

        if (drawable != null) {
            drawable = null;
        }

        for (int i = 0; i < layers.size(); i++) {
            Sticker sticker = layers.get(i);
            if (sticker.thumbnail != null && !sticker.thumbnail.isRecycled()) {
                sticker.thumbnail.recycle();
                sticker.thumbnail = null;
            }
            if (sticker.bitmap != null && !sticker.bitmap.isRecycled()) {
                sticker.bitmap.recycle();
                sticker.bitmap = null;
            }
            sticker.loaded = false;
            sticker.cancelLoad();
            sticker.imageView = null;
        }

        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                TextElement text = texts.get(i);
                text.fallbackText = null;
                text.view = null;
            }
        }
    }

    public enum Orientation {
        PORTRAIT,
        SQUARE,
        LANDSCAPE
    }
}
