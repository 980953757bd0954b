package com.daltalor.app.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows may hold ChildRecyclerViews. With conflict handling on, a drag over a child
 * list that can still scroll that way goes to the child; with child chaining on, it goes to the
 * child only once this list has reached its end; with parent chaining on, back to this list when
 * the child is done.
 */
public class ParentRecyclerView extends RecyclerView {
    private boolean enableConflict;
    private boolean enableParentChain;
    private boolean enableChildChain;
    private float lastY;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableConflict(boolean enableConflict) {
        this.enableConflict = enableConflict;
    }

    public void setEnableParentChain(boolean enableParentChain) {
        this.enableParentChain = enableParentChain;
    }

    public void setEnableChildChain(boolean enableChildChain) {
        this.enableChildChain = enableChildChain;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // lastY is set only on down, so direction compares each move with the press point.
            lastY = event.getY();
        } else if (enableConflict && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up gives 1, meaning scroll toward the end. Moving down or not at all
            // gives −1.
            int direction = event.getY() < lastY ? 1 : -1;
            ChildRecyclerView child = findChild(this, event.getX(), event.getY());
            // The child keeps the gesture unless child chaining is on, this list can still scroll,
            // and the drag goes toward the end.
            if (child != null && child.canScrollVertically(direction)) {
                boolean parentDone = !canScrollVertically(direction);
                if (!enableChildChain || parentDone || direction < 0) {
                    return false;
                }
            } else if (child != null && !enableParentChain) {
                return false;
            }
        }
        // Reached with conflict handling off, or when no child list is under the finger.
        return super.onInterceptTouchEvent(event);
    }

    private static ChildRecyclerView findChild(ViewGroup group, float x, float y) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            // Edges count as hits. Coordinates are in the group's own frame.
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                continue;
            }
            // Returns the first hit in child order, searching depth first.
            if (view instanceof ChildRecyclerView) {
                return (ChildRecyclerView) view;
            }
            if (view instanceof ViewGroup) {
                // Shifts the point into the child's frame by its left and top.
                ChildRecyclerView child = findChild((ViewGroup) view, x - view.getLeft(), y - view.getTop());
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
