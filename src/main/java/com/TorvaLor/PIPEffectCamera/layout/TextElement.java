/*
 * Holds the position, size, font and text of one text item of a frame design in design units, and
 * binds them onto a TextView with bindTo. bindTo multiplies every geometric value by scale,
 * resolves typeface, alignment and line limit, picks the displayed text, and keeps the TextView in
 * the transient view field.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TorvaLor.PIPEffectCamera.util.DateFormatter;
import com.TorvaLor.PIPEffectCamera.utils.StoragePaths;

/**
 * Class to store design information about
 * text element in frame designs.
 */
public class TextElement implements Element2 {
    public Float x;
    public Float y;

    public Float width;
    public Float height;

    public String text;

    // 1: left, 3: right, anything else: center
    public Integer alignment;

    public Integer fontSize;

    public String fontPath;

    public Boolean bold;
    public Boolean italic;

    public Integer maxLines;

    // color of the text as string in HEX format.
    public String color;

    public String fallbackText;

    public transient TextView view;

    // date pattern; when set, the current date is shown instead of the text
    public String datePattern;

    public Boolean useDeviceName;

    /**
     * color must parse as a colour string, and fontPath, fontSize, bold, italic, alignment,
     * maxLines, x, y, width and height must be non-null, since they are unboxed or dereferenced
     * here.
     */
    public void bindTo(TextView textView, Resources res, float scale, View.OnClickListener listener) {
        view = textView;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (width * scale), (int) (height * scale));

        view.setTextColor(Color.parseColor(color));
        // reduce the font size by 2%
        float scaledFontSize = fontSize * scale;
        float adjustFactor = 0.02f;
        // With fontSize 20 and scale 1.5 the size is 30 px, set as 29.4 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize - adjustFactor * scaledFontSize);

        // set font for this work
        Typeface typeface;
        // check if fontPath is asset or not
        if (fontPath.startsWith("fonts/")) {
            // Paths starting with fonts/ load from the app assets here; any other path is read as
            // a file below.
            typeface = Typeface.createFromAsset(res.getAssets(), fontPath);
        } else {
            typeface = Typeface.createFromFile(fontPath);
        }

        if (typeface != null) {
            view.setTypeface(typeface);
            // bold, italic etc.
            if (bold)
                view.setTypeface(typeface, Typeface.BOLD);
            // Italic repeats the bold choice, so both flags together give BOLD_ITALIC instead of
            // the italic call replacing bold.
            if (italic)
                view.setTypeface(typeface, bold ? Typeface.BOLD_ITALIC : Typeface.ITALIC);

        }

        if (alignment == 1) {
            view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (alignment == 3) {
            view.setGravity(Gravity.CENTER | Gravity.RIGHT);
        } else {
            view.setGravity(Gravity.CENTER);
        }

        view.setX(x * scale);
        view.setY(y * scale);
        view.setLayoutParams(params);
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setOnClickListener(listener);
        String displayText = this.text;
        // A date pattern wins and shows the current time in that pattern; otherwise the device
        // name replaces the text when requested and available.
        if (datePattern != null) {
            displayText = DateFormatter.getInstance().format(System.currentTimeMillis(), datePattern);
        } else if (useDeviceName != null && useDeviceName) {
            String deviceName = StoragePaths.getInstance().getDeviceName(textView.getContext());
            if (deviceName != null) {
                displayText = deviceName;
            }
        }
        view.setText(displayText);
    }
}
