/*
 * Extends ItemTouchHelper's swipe callback so that a left swipe reveals buttons under the row
 * instead of removing it. onChildDraw builds each row's buttons once into buttonsBuffer and scales
 * the drag so the row stops once its buttons are uncovered. onSwiped then makes that row's list
 * the tappable buttons, and the gesture detector sends single taps to them. Rows to be put back
 * are queued in recoverQueue and redrawn by drainRecoverQueue. The constructor wires everything
 * into the RecyclerView.
 */
package com.valrevia.authenticator.ui.welcome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.welcome.SwipeTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Swiping a row to the left uncovers the buttons that instantiateUnderlayButton adds for it; a tap
 * on a button calls its listener with the row's adapter position. A touch outside the swiped row
 * (SwipeTouchListener) puts the row back.
 */
public abstract class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Width in pixels given to each button. It scales both the drag and the stored threshold.
     */
    public static final int BUTTON_WIDTH = 200;

    private final RecyclerView recyclerView;
    /**
     * Buttons of the row last swiped. Only these answer taps.
     */
    private List<UnderlayButton> buttons = new ArrayList<>();
    /**
     * Button lists keyed by adapter position. Built while drawing and cleared on every swipe, so
     * positions that have shifted do not keep stale buttons.
     */
    private final Map<Integer, List<UnderlayButton>> buttonsBuffer = new HashMap<>();
    public GestureDetector gestureDetector;
    /**
     * -1 means no row is swiped. drainRecoverQueue skips it when it is queued.
     */
    public int swipedPosition = -1;
    /**
     * Starts at 0.5 and is recomputed from the button count in onSwiped.
     */
    private float swipeThreshold = 0.5f;

    /**
     * Rows waiting to be redrawn in place; a position is queued once.
     */
    public final LinkedList<Integer> recoverQueue = new LinkedList<Integer>() {
        @Override
        public boolean add(Integer position) {
            // A position already waiting is not queued twice, so a row is redrawn once per drain.
            if (contains(position)) return false;
            return super.add(position);
        }
    };

    public RecyclerItemTouchHelper(Context context, RecyclerView recyclerView) {
        // Drag flags of 0 turn off reordering; only left swipes are reported.
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The first button whose last drawn region contains the tap handles it. The tap is
                // consumed even when no button matches.
                for (UnderlayButton button : buttons) {
                    if (button.onClick(e.getX(), e.getY())) break;
                }
                return true;
            }
        });
        // setOnTouchListener replaces any touch listener the RecyclerView already had.
        recyclerView.setOnTouchListener(new SwipeTouchListener(this, recyclerView));
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false turns down every move, so rows are never reordered.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Swiping a different row queues the previous one to slide back. Swiping the same row
        // again queues nothing.
        if (swipedPosition != position) recoverQueue.add(swipedPosition);
        swipedPosition = position;
        if (buttonsBuffer.containsKey(swipedPosition)) {
            // The row's buffered list is reused as is, so its click regions and positions from the
            // last draw stay valid.
            buttons = buttonsBuffer.get(swipedPosition);
        } else {
            // With no buffered list, the current buttons are emptied so taps cannot reach another
            // row's actions.
            buttons.clear();
        }
        // Only the map is emptied; the list taken from it stays in buttons.
        buttonsBuffer.clear();
        // With two buttons this gives 0.5 × 2 × 200 = 200, which getSwipeThreshold returns for
        // later swipes.
        swipeThreshold = 0.5f * buttons.size() * BUTTON_WIDTH;
        // Draining runs after the previous row was queued, so it slides back in the same step.
        drainRecoverQueue();
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // One tenth of the default fling speed is enough to count as a swipe.
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Raises the upper speed limit that is considered for swipe flings fivefold.
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        // A negative position means the holder is no longer bound. It is recorded, and the row is
        // neither drawn nor moved in this frame.
        if (position < 0) {
            swipedPosition = position;
            return;
        }
        // Only left drags in the swipe state are rescaled. Right drags and other states pass
        // through unchanged.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> rowButtons = buttonsBuffer.get(position);
            if (rowButtons == null) {
                rowButtons = new ArrayList<>();
                instantiateUnderlayButton(viewHolder, rowButtons);
                buttonsBuffer.put(position, rowButtons);
            }
            // Scales the drag to the button width. Width 1000 px, two buttons and dX -1000 give
            // -400, which uncovers exactly two 200-pixel buttons. With no buttons the row does not
            // move.
            translationX = dX * rowButtons.size() * BUTTON_WIDTH / itemView.getWidth();
            drawButtons(c, itemView, rowButtons, position, translationX);
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> rowButtons, int position, float dX) {
        float right = itemView.getRight();
        // The uncovered width is split evenly, and buttons are laid out from the right edge
        // leftwards in list order. An empty list draws nothing.
        float buttonWidth = (-1) * dX / rowButtons.size();
        for (UnderlayButton button : rowButtons) {
            float left = right - buttonWidth;
            // The rectangle each button is drawn in becomes its click region.
            button.onDraw(c, new RectF(left, itemView.getTop(), right, itemView.getBottom()), position);
            right = left;
        }
    }

    /**
     * Redraws every queued row, which puts a swiped row back in place.
     */
    public synchronized void drainRecoverQueue() {
        while (!recoverQueue.isEmpty()) {
            int position = recoverQueue.poll();
            // The -1 "no row" marker and a missing adapter are skipped, but they are still taken
            // off the queue.
            if (position > -1 && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        }
    }

    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    public static class UnderlayButton {
        private final String text;
        private final int color;
        private final UnderlayButtonClickListener clickListener;
        /**
         * pos and clickRegion are set only by onDraw. Before a button's first draw, onClick always
         * returns false.
         */
        private int pos;
        private RectF clickRegion;

        public UnderlayButton(String text, int color, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.color = color;
            this.clickListener = clickListener;
        }

        public boolean onClick(float x, float y) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                clickListener.onClick(pos);
                return true;
            }
            return false;
        }

        public void onDraw(Canvas c, RectF rect, int pos) {
            Paint p = new Paint();
            p.setColor(color);
            c.drawRect(rect, p);
            p.setColor(Color.WHITE);
            p.setTextSize(40);
            p.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the text vertically.
            c.drawText(text, rect.centerX(), rect.centerY() - ((p.descent() + p.ascent()) / 2), p);
            clickRegion = rect;
            this.pos = pos;
        }
    }
}
