/*
 * The unread count is kept in a field; setUnreadMessage stores it and calls invalidate, so onDraw
 * repaints the badge on top of the normal button drawing.
 */
package com.daltalor.app.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** A tab button that draws the unread count in a red circle at its top right; none when 0. */
public class BadgeButton extends AppCompatRadioButton {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unreadMessage;

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Badge text is 80% of the button's text size; the radius in onDraw is 80% of that again.
        textPaint.setTextSize(getTextSize() * 0.8f);
    }

    public void setUnreadMessage(int count) {
        unreadMessage = count;
        invalidate();
    }

    public int getUnreadMessage() {
        return unreadMessage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unreadMessage <= 0) {
            return;
        }
        // Example: button text 40px gives badge text 32px and radius 25.6px, with the centre at
        // 70% of the width and 27.6px down, so the circle sits 2px below the top.
        float radius = textPaint.getTextSize() * 0.8f;
        float cx = getWidth() * 0.7f;
        float cy = radius + 2;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // Counts above 99 show "99+"; moving the baseline down a third of the text size roughly
        // centres the digits.
        canvas.drawText(unreadMessage > 99 ? "99+" : String.valueOf(unreadMessage), cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
