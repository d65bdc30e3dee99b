/*
 * Stand-in for StartPointSeekBar (com.vashisthg.startpointseekbar), written for this app from its
 * callers: a slider over a float range whose track is filled from a start point to the value. It
 * reports the value while the thumb is dragged and again when it is let go; setProgress does not
 * report. The range comes from the layout (minValue, maxValue; 0..255 when not given) until
 * a(min, max, start) sets another.
 */
package com.vashisthg.startpointseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StartPointSeekBar extends View {

    public interface a_2 {
        // while dragging
        void a(StartPointSeekBar bar, float value);

        // on release
        void b(StartPointSeekBar bar, float value);
    }

    private float min;
    private float max;
    private float start = 0;
    private float value = 0;
    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a_2 listener;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray range = context.obtainStyledAttributes(attrs, R.styleable.StartPointSeekBar);
        min = range.getFloat(R.styleable.StartPointSeekBar_minValue, 0);
        max = range.getFloat(R.styleable.StartPointSeekBar_maxValue, 255);
        range.recycle();
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStrokeWidth(3 * density);
    }

    public void a(float min, float max, float start) {
        this.min = min;
        this.max = max;
        this.start = start;
        invalidate();
    }

    public void setProgress(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setOnSeekBarChangeListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    private float toX(float v) {
        return thumbRadius + (v - min) / (max - min) * (getWidth() - 2 * thumbRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, trackPaint);
        canvas.drawLine(toX(start), y, toX(value), y, thumbPaint);
        canvas.drawCircle(toX(value), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float fraction = (event.getX() - thumbRadius) / (getWidth() - 2 * thumbRadius);
        setProgress(min + fraction * (max - min));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // keeps a scrolling parent from taking the drag
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.a(this, value);
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) listener.a(this, value);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.b(this, value);
                break;
        }
        return true;
    }
}
