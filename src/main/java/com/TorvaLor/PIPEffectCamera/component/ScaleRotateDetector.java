/*
 * Turns raw two-finger touch events into scale callbacks for a listener, tracking the midpoint,
 * the vector between the first two fingers and a reference span.
 */
package com.TorvaLor.PIPEffectCamera.component;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger scale and rotate detection in the touched view's own coordinates. The scale factor is
 * the current finger span over the span when the listener last returned true from onScale (or at
 * onScaleBegin). Any finger going down or up ends the gesture; the next move with two fingers
 * begins a new one.
 */
public class ScaleRotateDetector {

    public static class SimpleListener {
        public boolean onScaleBegin(View view, ScaleRotateDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleRotateDetector detector) {
            return true;
        }
    }

    private final SimpleListener listener;
    private final Vector2D currentSpanVector = new Vector2D();
    /**
     * Cleared by every event that is not a move, and set from onScaleBegin's return value.
     */
    private boolean inProgress;
    private float focusX, focusY;
    private float previousSpan, currentSpan;

    public ScaleRotateDetector(SimpleListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_MOVE) {
            inProgress = false;
        }
        // A pointer-down that adds a second finger starts the gesture at once; single-finger moves
        // and all other actions are consumed without work.
        if ((action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_POINTER_DOWN) || event.getPointerCount() < 2) {
            return true;
        }

        // Only pointers 0 and 1 count; a third finger is ignored.
        float x0 = event.getX(0), y0 = event.getY(0);
        float x1 = event.getX(1), y1 = event.getY(1);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = currentSpanVector.length();

        if (!inProgress) {
            // Resetting the reference makes the first factor 1. If onScaleBegin returns false, the
            // next two-finger move calls onScaleBegin again.
            previousSpan = currentSpan;
            inProgress = listener.onScaleBegin(view, this);
        } else if (listener.onScale(view, this)) {
            previousSpan = currentSpan;
        }
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D getCurrentSpanVector() {
        // The same instance is overwritten on each event, so a caller that keeps it must copy it.
        return currentSpanVector;
    }

    public float getScaleFactor() {
        // A zero reference span, with both fingers on one spot, yields 1 instead of a division by
        // zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1;
    }
}
