package com.daltalor.app.core.view.rotary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lucky wheel: eight prize cells round a 3x3 board. While rotating, a highlight steps from
 * cell to cell; after stopAt it goes round once more and stops on that cell, then the listener is
 * told (so a listener set just after stopAt still hears the end). A cell whose image is "hb" is a
 * cash red packet.
 */
public class LuckyRotaryView extends View {
    /** Board positions (column, row) of cells 0..7, clockwise from the top left. */
    private static final int[][] CELLS = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}, {0, 1}};
    /**
     * The delay between highlight steps. One round of 8 cells takes 640 ms.
     */
    private static final long STEP_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private String[] images = new String[8];
    private String[] names = new String[8];
    private LuckyRotaryAnimationCallback listener;
    private int current;
    /**
     * -1 while no stop is requested, and the highlight keeps going round.
     */
    private int target = -1;
    private int stepsLeft;
    private boolean rotating;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Steps first and checks after, so the stop cell is already highlighted when the end
            // is reported.
            current = (current + 1) % CELLS.length;
            invalidate();
            // Stops only after at least one full round and on the target. Example: from cell 2,
            // stopAt(5) runs 8 steps back to 2 and 3 more to 5, 11 in all. stepsLeft keeps falling
            // below 0 until the target is reached.
            if (target >= 0 && --stepsLeft <= 0 && current == target) {
                rotating = false;
                target = -1;
                if (listener != null) {
                    // Reported from the posted step, never from inside stopAt.
                    listener.onAnimationEnd();
                }
                return;
            }
            postDelayed(this, STEP_MS);
        }
    };

    public LuckyRotaryView(Context context) {
        super(context);
    }

    public LuckyRotaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(String[] images) {
        this.images = images;
        invalidate();
    }

    public void setNames(String[] names) {
        this.names = names;
        invalidate();
    }

    public void setGameListener(LuckyRotaryAnimationCallback listener) {
        this.listener = listener;
    }

    public boolean isRotating() {
        return rotating;
    }

    public int getCurrentIndex() {
        return current;
    }

    public void startRotate() {
        // Calls while rotating are ignored, so only one step chain is posted at a time.
        if (rotating) {
            return;
        }
        rotating = true;
        // Clears any stop left over from a cancelled run.
        target = -1;
        if (listener != null) {
            listener.onAnimationStart();
        }
        // The first step waits one interval, so the highlight stays still for 80 ms.
        postDelayed(step, STEP_MS);
    }

    /** Stops on the cell after one more round. */
    public void stopAt(int index) {
        if (!rotating) {
            // startRotate clears target, so it has to run before the target is set below.
            startRotate();
        }
        // Wraps any int into 0..7: -1 becomes 7 and 10 becomes 2.
        target = ((index % CELLS.length) + CELLS.length) % CELLS.length;
        // Calling stopAt again restarts the count, which adds another full round.
        stepsLeft = CELLS.length;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are dropped so nothing runs on a detached view. A running spin reports
        // cancel, not end.
        removeCallbacks(step);
        if (rotating && listener != null) {
            listener.onAnimationCancel();
        }
        rotating = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A cell's side is a third of the shorter edge. Example: 300x360 gives 100 px cells drawn
        // 4 px inside their squares (4..96), with text 100/7, about 14.3 px.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 7);
        for (int i = 0; i < CELLS.length; i++) {
            cell.set(CELLS[i][0] * size + 4, CELLS[i][1] * size + 4, (CELLS[i][0] + 1) * size - 4, (CELLS[i][1] + 1) * size - 4);
            // The current cell's colour takes precedence over the red-packet colour.
            paint.setColor(i == current ? Color.parseColor("#FFC107") : "hb".equals(images[i]) ? Color.parseColor("#E53935") : Color.WHITE);
            canvas.drawRoundRect(cell, 12, 12, paint);
            if (names[i] != null) {
                paint.setColor(Color.parseColor("#212121"));
                // The text baseline sits at the cell centre, so the text appears slightly above
                // the middle.
                canvas.drawText(names[i], cell.centerX(), cell.centerY(), paint);
            }
        }
    }

    public interface LuckyRotaryAnimationCallback {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();
    }
}
