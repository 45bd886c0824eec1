/*
 * Turns a held press on a row into a drag. A down event records the point and row and posts
 * startDrag for the long-press timeout; moving past the touch slop or lifting removes it. Once
 * startDrag sets dragFrom, every touch goes to drag, which fades the row, scrolls near the edges
 * and reports the move on release.
 */
package com.welvoro.android.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to reorder: press a row, hold, move it and let go; the
 * drop listener is told the row's old and new adapter positions.
 */
public class DraggableListView extends ListView {
    /** Set on the list for the drag; it is told nothing yet. */
    public interface DragListener {
    }

    /** Told where a dragged row was let go. */
    public interface DropListener {
        /**
         * Both are adapter positions with headers not counted; called only when a drop position is
         * found and it differs from the start.
         */
        void onItemMoved(int from, int to);
    }

    /**
     * Pixels a finger may stray before a press stops counting as held; twice this is also the
     * autoscroll step.
     */
    private final int touchSlop;
    private DragListener dragListener;
    private DropListener dropListener;
    private float downX;
    private float downY;
    /**
     * Adapter position of the pressed row; negative for a press on a header or off the rows, which
     * never starts a drag.
     */
    private int downPosition = INVALID_POSITION;
    /**
     * Anything but INVALID_POSITION means a drag is underway.
     */
    private int dragFrom = INVALID_POSITION;
    private View draggedView;

    private final Runnable startDrag = new Runnable() {
        @Override
        public void run() {
            if (downPosition < 0) return;
            dragFrom = downPosition;
            // the rows and the list itself forget the press
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
            // Goes to the inherited dispatch because dragFrom is already set, so this class's own
            // dispatch would pass the cancel to drag and end the drag at once.
            DraggableListView.super.dispatchTouchEvent(cancel);
            cancel.recycle();
            markDragged();
        }
    };

    public DraggableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The list itself sees none of the drag's events, so it neither scrolls nor clicks rows
        // meanwhile.
        if (dragFrom != INVALID_POSITION) {
            drag(event);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = adapterPosition(pointToPosition((int) downX, (int) downY));
                postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis counts: with a slop of 16, a move of 20 pixels down cancels the
                // pending drag.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)
                    removeCallbacks(startDrag);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startDrag);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    // follows the finger, scrolling near the edges, and drops on release
    private void drag(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A band of a sixth of the height at each edge: at height 600, y below 100 scrolls
                // up and y above 500 scrolls down.
                int edge = getHeight() / 6;
                if (y < edge) smoothScrollBy(-touchSlop * 2, 0);
                else if (y > getHeight() - edge) smoothScrollBy(touchSlop * 2, 0);
                // Scrolling can reuse the row's view for another row or move it off screen, so the
                // faded view is looked up again.
                markDragged();
                break;
            case MotionEvent.ACTION_UP:
                int to = dropPosition((int) event.getX(), y);
                // Read before endDrag resets dragFrom.
                int from = dragFrom;
                endDrag();
                if (dropListener != null && to != INVALID_POSITION && to != from)
                    dropListener.onItemMoved(from, to);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
    }

    private void endDrag() {
        dragFrom = INVALID_POSITION;
        downPosition = INVALID_POSITION;
        markDragged();
    }

    // the adapter position under the point, or the first/last visible row above/below the rows
    private int dropPosition(int x, int y) {
        int position = adapterPosition(pointToPosition(x, y));
        if (position == INVALID_POSITION && getChildCount() > 0) {
            position = adapterPosition(y < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition());
        }
        if (position == INVALID_POSITION || getAdapter() == null) return INVALID_POSITION;
        // The count taken here also covers header and footer rows, which are subtracted. With 1
        // header, 8 rows and 1 footer, last is 7, so a drop on the footer (adapter position 8)
        // becomes 7.
        int last = getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1;
        return Math.max(0, Math.min(position, last));
    }

    private int adapterPosition(int listPosition) {
        // With 2 headers, list position 5 is adapter position 3.
        return listPosition == INVALID_POSITION ? INVALID_POSITION : listPosition - getHeaderViewsCount();
    }

    // the dragged row shows faded while on screen
    private void markDragged() {
        View view = dragFrom == INVALID_POSITION ? null
                : getChildAt(dragFrom + getHeaderViewsCount() - getFirstVisiblePosition());
        if (view == draggedView) return;
        // The previous view gets full opacity back, since list row views are reused for other
        // rows.
        if (draggedView != null) draggedView.setAlpha(1f);
        draggedView = view;
        if (view != null) view.setAlpha(0.5f);
    }
}
