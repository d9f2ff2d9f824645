/*
 * Draws the progress number centred at the thumb's horizontal position, using one black 24-pixel
 * paint that every constructor sets up.
 */
package com.garvador.garvador3d.modeloption.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that writes its current value above the thumb.
 */
public class NumberSeekBar extends SeekBar {
    private Paint mPaint;

    public NumberSeekBar(Context context) {
        super(context);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(24);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Maps progress onto the track width inside the paddings. With width 500, paddings of 20
        // each, max 100 and progress 25, x = 20 + 460 × 0.25 = 135. A max of 0 keeps the number at
        // the left padding.
        float x = getPaddingLeft() + (getMax() > 0 ? available * getProgress() / (float) getMax() : 0);
        // The baseline y equals the text size, so the digits sit at the top of the view.
        canvas.drawText(String.valueOf(getProgress()), x, mPaint.getTextSize(), mPaint);
    }
}
