/*
 * Stand-in for the sticker layer's picture sticker (com.xiaopo.flying.sticker.d), written for this
 * app from its callers: a Drawable drawn at its own size.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class d extends g {

    private final Drawable drawable;

    public d(Drawable drawable) {
        // its own state, so the opacity of one sticker is not shared with others of the same picture
        this.drawable = drawable.mutate();
    }

    @Override
    int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
