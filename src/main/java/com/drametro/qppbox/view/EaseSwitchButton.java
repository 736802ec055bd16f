/*
 * Keeps one open flag: setSwitch stores it and asks for a redraw, and onDraw picks the track
 * colour and the thumb's side from it.
 */
package com.drametro.qppbox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drametro.qppbox.R;

/**
 * An on/off switch drawn as a rounded track with a round thumb (green and on the right when open).
 * It does not toggle itself on a tap: the screen's click handler reads isSwitchOpen and calls
 * setSwitch. The layout attribute switchOpen gives the state it starts in (closed by default).
 */
public class EaseSwitchButton extends View {
    private static final int OPEN_COLOR = 0xFF4CD964;
    private static final int CLOSE_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean open;

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that taps reach the screen's click listener, even though nothing here
        // toggles open.
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseSwitchButton);
        open = a.getBoolean(R.styleable.EaseSwitchButton_switchOpen, false);
        // The TypedArray is recycled once the flag has been read.
        a.recycle();
    }

    public void setSwitch(boolean open) {
        this.open = open;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp. resolveSize keeps an exact size from the parent and shrinks the
        // request to fit an at-most limit. At density 2 the request is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(open ? OPEN_COLOR : CLOSE_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // With w 100 and h 60, radius is 30, so the thumb centre sits at x 70 when open and x 30
        // when closed. At density 2 the thumb's radius is 30 minus 4, which leaves a 4 px ring of
        // track around it.
        float cx = open ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
