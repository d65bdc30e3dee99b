/*
 * Lays out children in a frame whose visible area is clipped either to an SVG outline from a
 * Sticker or to a rounded rectangle, with a red outline when highlighted. The Sticker constructor
 * parses the outline once; each onDraw either rebuilds a scaled copy, strokes it and clips to it,
 * or clips to the canvas bounds with cornerRadius and sets a GradientDrawable foreground as the
 * border. setHighlighted only flips the flag and invalidates, so colour and stroke width are
 * chosen at draw time.
 */
package com.TorvaLor.PIPEffectCamera.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.TorvaLor.PIPEffectCamera.layout.Sticker;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.util.SvgPathParser;

import java.text.ParseException;

/**
 * A custom frameLayout to take various shapes
 */
public class BorderFrameLayout extends FrameLayout {

    public Region region;
    public float cornerRadius = 0;
    private Rect rect;
    private Path clipPath;
    private RectF drawRect;
    private Sticker template;
    private Path templatePath;
    private boolean highlighted;
    private GradientDrawable border;

    public BorderFrameLayout(Context context) {
        this(context, null);
    }

    public BorderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; without this the clip and border would never be
        // applied.
        setWillNotDraw(false);
        rect = new Rect();
        clipPath = new Path();
        drawRect = new RectF();
        region = new Region();
    }

    /**
     * When the sticker has no tag or its path fails to parse, templatePath stays null and the view
     * falls back to the rounded-rectangle clip.
     */
    public BorderFrameLayout(Sticker sticker, Context context) {
        this(context);
        this.template = sticker;
        if (sticker.tag == null) {
            return;
        }
        try {
            templatePath = new SvgPathParser().parse(sticker.tag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a scaled copy, so the parsed templatePath is never modified. Only red gets a 5dp
     * stroke, and the fit area shrinks by twice that width so the stroke stays inside the view.
     */
    private Path buildTemplatePath(Canvas canvas, float width, float height, int highlight) {
        Path result = new Path(templatePath);

        int strokeWidth = 0;
        if (highlight == Color.RED) {
            strokeWidth = CameraHelper.getInstance().dpToPx(getContext(), 5);
        }
        width -= strokeWidth * 2;
        height -= strokeWidth * 2;

        // Takes the smaller ratio so the whole outline fits: a 200x300 view and a 100x100 template
        // give ratios 2 and 3, so the factor is 2.
        float scaleFactor = 1;
        if ((width / template.scaledWidth) < (height / template.scaledHeight)) {
            scaleFactor = width / template.scaledWidth;
        } else {
            scaleFactor = height / template.scaledHeight;
        }

        float startX = 0;
        float startY = 0;

        canvas.save();
        // Centres the outline by moving the canvas, by (0, 50) in the example above; the path is
        // only scaled by the matrix, so the stroke and the later clip both rely on this
        // translation.
        canvas.translate(startX + (width - template.scaledWidth * scaleFactor) / 2.0f + strokeWidth,
                startY + (height - template.scaledHeight * scaleFactor) / 2.0f + strokeWidth);

        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setTranslate(startX + (width - template.scaledWidth * scaleFactor) / 2.0f + strokeWidth,
                startY + (height - template.scaledHeight * scaleFactor) / 2.0f + strokeWidth);
        matrix.setScale( scaleFactor,  scaleFactor);
        canvas.save();

        result.transform(matrix);

        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(highlight);
        borderPaint.setStrokeCap(Paint.Cap.BUTT);
        borderPaint.setStrokeJoin(Paint.Join.MITER);
        borderPaint.setStrokeMiter(4 * scaleFactor);
        borderPaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(result, borderPaint);
        return result;
    }

    /**
     * Reuses one GradientDrawable across draws, updating only stroke and corner radius; any colour
     * other than red gets a zero-width stroke.
     */
    private Drawable getBorderDrawable(int cornerRadius, int color) {
        if (border == null) {
            border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            border.setShape(GradientDrawable.RECTANGLE);
        }
        int strokeWidth = 0;
        if (color == Color.RED) {
            strokeWidth = CameraHelper.getInstance().dpToPx(getContext(), 5);
        }
        border.setStroke(strokeWidth, color);
        border.setCornerRadius(cornerRadius);
        return border;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 0 is fully transparent, so an unhighlighted border is drawn invisibly.
        int highlightColor = 0;
        if (highlighted) {
            highlightColor = Color.RED;
        }
        if (templatePath != null) {
            clipPath = buildTemplatePath(canvas, getWidth(), getHeight(), highlightColor);
            canvas.clipPath(clipPath);
        } else {
            // Uses the current clip bounds rather than the view size, so the rounded corners
            // follow whatever area the canvas allows.
            canvas.getClipBounds(rect);
            drawRect.set(rect);

            clipPath.reset();
            clipPath.addRoundRect(drawRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);

            setForeground(getBorderDrawable((int) cornerRadius, highlightColor));
        }
        super.onDraw(canvas);
    }
}
