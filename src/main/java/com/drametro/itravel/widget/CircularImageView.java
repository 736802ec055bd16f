/*
 * Draws an ImageView clipped to a circle centred in the view, with an optional stroked ring around
 * it. onDraw clips the canvas to a circle inset by the border width and lets ImageView draw inside
 * that clip. It then restores the canvas and strokes the ring. The setters only change the paint
 * and request a redraw.
 */
package com.drametro.itravel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片裁成圆形，外面可画一圈边框。
 */
public class CircularImageView extends ImageView {
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept next to the paint's stroke width because onDraw needs it for the inset. Set it only
     * through setBorderWidth so both values stay in step.
     */
    private int borderWidth = 0;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius uses the shorter side, so in a non-square view the circle touches the shorter
        // edges.
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so radius minus half the width fills the gap
            // between the clip edge and the view edge. Example: a 100 px view with border 4 clips
            // at radius 46, centres the ring at 48, and the ring covers 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
