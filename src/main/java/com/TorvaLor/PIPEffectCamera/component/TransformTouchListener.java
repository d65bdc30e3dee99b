/*
 * Lets the user drag, pinch-scale and optionally rotate the view it is attached to. Every event
 * goes to ScaleRotateDetector first; multi-finger gestures reach GestureListener.onScale, which
 * packs scale, rotation and focus shift into a TransformState for applyTransform. Single-finger
 * drags are handled in onTouch only while no scale gesture is running. Both paths move the view
 * through translateWithinBounds, which clamps translation to limits derived from the scaled size.
 */
package com.TorvaLor.PIPEffectCamera.component;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that moves, scales and rotates the touched view.
 */
public class TransformTouchListener implements View.OnTouchListener {

    public boolean rotatable = false;
    public boolean movable = true;
    public boolean scalable = true;
    public float minScale = 0.5f;
    public float maxScale = 3.5f;
    private float lastX, lastY;
    /**
     * Id of the finger driving single-finger drags; lastX and lastY hold its position when
     * tracking began, in the view's own coordinates.
     */
    private int pointerId = MotionEvent.INVALID_POINTER_ID;

    private ScaleRotateDetector scaleDetector = new ScaleRotateDetector(new GestureListener());

    /**
     * Wraps by a single turn only: 190 becomes -170 and -200 becomes 160.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180) {
            angle -= 360;
        } else if (angle < -180) {
            angle += 360;
        }

        return angle;
    }

    private static void translateWithinBounds(View view, float deltaX, float deltaY) {
        final float values[] = {deltaX, deltaY};

        // The delta is in the view's local coordinates, so mapping it through the view matrix
        // turns it into parent space, including scale and rotation.
        view.getMatrix().mapVectors(values);
        float width = view.getWidth() * view.getScaleX();
        float height = view.getHeight() * view.getScaleY();

        float nextY = view.getTranslationY() + values[1];
        float nextX = view.getTranslationX() + values[0];
        float minY = 0;
        float maxY = 0;
        float minX = 0;
        float maxX = 0;

        // At scale 1 or more the view may slide a third of its scaled size each way: 300 px wide
        // gives a limit of 100. Below 1 the empty space in the parent is added, so 300 px at scale
        // 0.5 in a 300 px parent gives 50 + 150 = 200.
        if (view.getScaleX() >= 1.0f) {
            maxY = height - height / 1.5f;
            minY = -maxY;

            maxX = width - width / 1.5f;
            minX = -maxX;
        } else {
            View parent = (View) view.getParent();
            float blankY = parent.getHeight() - height;
            float blankX = parent.getWidth() - width;

            float marginY = height - height / 1.5f;
            maxY = marginY + blankY;
            minY = -marginY - blankY;

            float marginX = width - width / 1.5f;
            maxX = marginX + blankX;
            minX = -marginX - blankX;
        }

        if (nextY >= minY && nextY < maxY) {
            view.setTranslationY(nextY);
        } else if (nextY < minY) {
            view.setTranslationY(minY);
        } else if (nextY > maxY) {
            view.setTranslationY(maxY);
        }

        if (nextX >= minX && nextX < maxX) {
            view.setTranslationX(nextX);
        } else if (nextX < minX) {
            view.setTranslationX(minX);
        } else if (nextX > maxX) {
            view.setTranslationX(maxX);
        }
    }

    private static void applyTransform(View view, TransformState state) {
        translateWithinBounds(view, state.deltaX, state.deltaY);

        // Scale is multiplicative and clamped: a scale of 3.0 times a factor of 1.5 gives 4.5,
        // held at the default maximum of 3.5.
        float nextScale = view.getScaleX() * state.scaleFactor;
        nextScale = Math.max(state.minScale, Math.min(state.maxScale, nextScale));
        view.setScaleX(nextScale);
        view.setScaleY(nextScale);

        float nextAngle = view.getRotation() + state.rotationDelta;
        view.setRotation(normalizeAngle(nextAngle));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event first, even when moving is disabled, so pinch-scaling
        // keeps working.
        scaleDetector.onTouchEvent(view, event);
        if (!movable) {
            return true;
        }
        int action = event.getAction();
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                pointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // the tracked pointer went up, continue with the other one
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerID = event.getPointerId(pointerIndex);
                if (pointerID != pointerId) {
                    break;
                }
                // Only the first two fingers are considered: if finger 0 lifts, tracking moves to
                // finger 1, otherwise to finger 0, with its current position as the new anchor.
                int nextPointerIndex = pointerIndex == 0 ? 1 : 0;
                lastX = event.getX(nextPointerIndex);
                lastY = event.getY(nextPointerIndex);
                pointerId = event.getPointerId(nextPointerIndex);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(pointerId);
                if (pointerIndex == -1) {
                    break;
                }
                float nextX = event.getX(pointerIndex);
                float nextY = event.getY(pointerIndex);
                if (!scaleDetector.isInProgress()) {
                    // lastX and lastY are not advanced: the coordinates are local to the view,
                    // which moves under the finger, so the distance from the anchor stays close to
                    // the per-event movement.
                    float dx = nextX - lastX;
                    float dy = nextY - lastY;
                    translateWithinBounds(view, dx, dy);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }

        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    private class TransformState {
        public float scaleFactor;
        public float rotationDelta;
        public float deltaX;
        public float deltaY;
        public float prevX;
        public float prevY;
        public float minScale;
        public float maxScale;
    }

    private class GestureListener extends ScaleRotateDetector.SimpleListener {
        private float startX;
        private float startY;
        private Vector2D rotationTracker = new Vector2D();

        @Override
        public boolean onScaleBegin(View view, ScaleRotateDetector detector) {
            startX = detector.getFocusX();
            startY = detector.getFocusY();
            rotationTracker.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleRotateDetector detector) {
            TransformState state = new TransformState();
            state.scaleFactor = scalable ? detector.getScaleFactor() : 1.0f;
            state.rotationDelta = rotatable ? Vector2D.getAngle(rotationTracker, detector.getCurrentSpanVector()) : 0;
            state.deltaX = movable ? detector.getFocusX() - startX : 0;
            state.deltaY = movable ? detector.getFocusY() - startY : 0;
            state.prevX = startX;
            state.prevY = startY;
            state.minScale = minScale;
            state.maxScale = maxScale;

            applyTransform(view, state);
            return false;
        }
    }
}
