/*
 * Shows one photo in a cell and lets the user move and zoom it by editing a single image matrix.
 * The drawable and size hooks reset that matrix to a centre crop. The scale and gesture detectors,
 * fed by every touch event, add pinch scaling and drags on top of it, and a single tap becomes a
 * click.
 */
package com.TorvaLor.PIPEffectCamera.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A photo cell: it holds the whole photo, which starts centre-cropped; one finger pans it, two
 * fingers zoom it, and a plain tap is a click.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Every change edits this one matrix and applies it again; centerCrop replaces its contents,
     * while the gestures add to them.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        // MATRIX, not CENTER_CROP: Glide then loads the whole photo instead of cropping it to the
        // cell, and the crop is this view's own matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale around the pinch midpoint keeps the point between the fingers still on
                // screen while the picture grows or shrinks.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the new one, so they are
                // negated to move the picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Passes taps to the OnClickListener, because onTouchEvent consumes every event
                // and the default click handling never runs.
                return performClick();
            }
        });
    }

    /**
     * A new picture starts centre-cropped again.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        centerCrop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change drops any pan or zoom and crops again for the new size.
        centerCrop();
    }

    /**
     * Scales the picture to cover the cell and centres it.
     */
    private void centerCrop() {
        Drawable drawable = getDrawable();
        // A call from the superclass constructor would find matrix still null, since fields are
        // set only after super() returns; without a drawable or a size there is nothing to fit.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return;
        // The larger ratio makes the picture cover both sides: a 300x300 cell and a 600x400 photo
        // give max(0.5, 0.75) = 0.75, so the picture is 450x300, shifted by (300 - 450) / 2 = -75
        // px in x and 0 in y.
        float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Both detectors see every event, so one gesture can pan and scale at once; returning true
        // keeps the rest of the gesture coming to this view.
        return true;
    }
}
