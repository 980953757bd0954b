/*
 * Draws a line at its own bottom edge under whichever title view it was last given, taking the
 * horizontal span from that title's left and right. The title bounds are used unchanged, so this
 * view must share coordinates with the titles, as the navigator's full-size overlay does. Nothing
 * is drawn before a title is selected.
 */
package com.daltalor.app.core.view.indicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.daltalor.app.core.view.indicator.base.IPagerIndicator;

/**
 * A rounded line along the bottom of the selected title. Mode 0 spans the title's width, mode 1
 * its text's width.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private float lineHeight = 6;
    private float roundRadius;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Only the first colour is used, and at least one must be passed.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onTitleSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == 1 && title instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) title;
            float width = text.getPaint().measureText(text.getText().toString());
            // Mode 1 centres the text's measured width within the title. A title spanning 100 to
            // 300 with text 80 wide gets a line from 160 to 240.
            left = (title.getLeft() + title.getRight() - width) / 2;
            right = left + width;
        }
        // The line is lineHeight tall, 6 by default, measured up from this view's bottom.
        line.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
