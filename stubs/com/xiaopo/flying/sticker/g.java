/*
 * Stand-in for the sticker layer's sticker (com.xiaopo.flying.sticker.g), written for this app from
 * its callers: something StickerView draws, placed by its own matrix, with an opacity.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class g {

    // places the sticker's own 0..width, 0..height box in the view
    final Matrix matrix = new Matrix();
    int alpha = 255;

    public int f() {
        return alpha;
    }

    public void b(int alpha) {
        this.alpha = alpha;
    }

    abstract int getWidth();

    abstract int getHeight();

    // draws in the sticker's own box
    abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
