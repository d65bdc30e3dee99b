/*
 * Stand-in for the sticker layer's StickerView (com.xiaopo.flying.sticker), written for this app
 * from its callers: it draws its stickers, makes the touched one current (framed), moves it by a
 * drag and scales it by a pinch, reports these through its listener, and draws its stickers into
 * a bitmap for saving (createBitmap).
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    public interface a_2 {
        // a touch found no sticker: none is current
        void a();

        // added
        void a(g sticker);

        // tapped
        void b(g sticker);

        // removed; no gesture of this stand-in removes a sticker
        void c(g sticker);

        // drag finished
        void d(g sticker);

        // pinch finished
        void e(g sticker);

        // flipped; no gesture of this stand-in flips a sticker
        void f(g sticker);

        // double tapped
        void g(g sticker);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int PINCH = 2;

    private final List<g> stickers = new ArrayList<>();
    private g current;
    private a_2 listener;
    private boolean locked;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private int mode = NONE;
    private boolean moved;
    private final Matrix startMatrix = new Matrix();
    private float downX, downY, startDistance, midX, midY;
    private g lastTapped;
    private long lastTapTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    // a locked view leaves its stickers as they are and lets touches through
    public void a(boolean locked) {
        this.locked = locked;
    }

    public g getCurrentSticker() {
        return current;
    }

    /**
     * Adds the sticker in the middle, half as big as the view's shorter side, and makes it
     * current.
     */
    public void e(g sticker) {
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        // Called without a null check, so a listener must be set before the first add; the library
        // skips a missing listener.
        listener.a(sticker);
        invalidate();
    }

    // puts sticker in the current one's place (the current one itself after a change) and redraws
    public void c(g sticker) {
        sticker.matrix.set(current.matrix);
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    /**
     * The stickers alone, without the frame of the current one, at the view's size.
     */
    public Bitmap createBitmap() {
        // The library's createBitmap clears the current sticker and draws the whole view; this one
        // draws only the stickers and keeps the current one.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (g sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (g sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null) {
            float w = current.getWidth();
            float h = current.getHeight();
            float[] corners = {0, 0, w, 0, w, 0, w, h, w, h, 0, h, 0, h, 0, 0};
            current.matrix.mapPoints(corners);
            canvas.drawLines(corners, borderPaint);
        }
    }

    // the topmost sticker under the point
    private g findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = findSticker(event.getX(), event.getY());
                if (current == null) {
                    mode = NONE;
                    listener.a();
                } else {
                    mode = DRAG;
                    moved = false;
                    downX = event.getX();
                    downY = event.getY();
                    startMatrix.set(current.matrix);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    startDistance = distance(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    startMatrix.set(current.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (mode == DRAG && (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                    current.matrix.set(startMatrix);
                    current.matrix.postTranslate(dx, dy);
                    invalidate();
                } else if (mode == PINCH) {
                    float scale = distance(event) / startDistance;
                    current.matrix.set(startMatrix);
                    // Scale only; the library's two-finger gesture also rotates the sticker about
                    // the fingers' midpoint.
                    current.matrix.postScale(scale, scale, midX, midY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the pinch ends with its first lifted finger; the other one does not drag
                if (mode == PINCH) {
                    mode = NONE;
                    listener.e(current);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG && moved) {
                    listener.d(current);
                } else if (mode == DRAG) {
                    if (current == lastTapped && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout())
                        listener.g(current);
                    else
                        listener.b(current);
                    lastTapped = current;
                    lastTapTime = event.getEventTime();
                }
                mode = NONE;
                break;
        }
        return true;
    }
}
