/*
 * Stand-in for the sticker layer's text sticker (com.xiaopo.flying.sticker.j), written for this app
 * from its callers: text drawn in a colour or filled with a texture, with a coloured shadow.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class j extends g {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int color = Color.WHITE;
    private StaticLayout layout;

    public j(Context context) {
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().density);
        makeLayout();
    }

    private void makeLayout() {
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    public String a() {
        return text;
    }

    public void a(String text) {
        this.text = text;
        makeLayout();
    }

    public void a(Typeface typeface) {
        paint.setTypeface(typeface);
        makeLayout();
    }

    // a colour replaces a texture fill
    public void c(int color) {
        this.color = color;
        paint.setShader(null);
    }

    public void d(int shadowColor) {
        float size = paint.getTextSize();
        paint.setShadowLayer(size / 8, size / 16, size / 16, shadowColor);
    }

    // fills the letters with the picture resId, repeated
    public void a(Resources resources, int resId) {
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(resources, resId),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    int getWidth() {
        return layout.getWidth();
    }

    @Override
    int getHeight() {
        return layout.getHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        paint.setColor(color);
        paint.setAlpha(alpha);
        layout.draw(canvas);
    }
}
