/*
 * Touch listener for a RecyclerView whose row is held swiped open by RecyclerItemTouchHelper.
 * While the helper's swipedPosition names a row, down, move and up events inside that row's
 * vertical bounds go to the helper's gesture detector. A tracked event outside them queues the
 * position for recovery, clears it to -1 and drains the queue. It never consumes events.
 */
package app.welcome;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrevia.authenticator.ui.welcome.RecyclerItemTouchHelper;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeTouchListener implements View.OnTouchListener {

    public final RecyclerItemTouchHelper helper;
    public final RecyclerView recyclerView;

    public SwipeTouchListener(RecyclerItemTouchHelper helper, RecyclerView recyclerView) {
        this.helper = helper;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        Intrinsics.checkNotNullParameter(event, "e");
        // A negative position means no row is swiped, so touches pass through untouched.
        if (helper.swipedPosition < 0) {
            return false;
        }
        final Point point = new Point((int) event.getRawX(), (int) event.getRawY());
        // If the swiped row has no laid-out view holder, nothing happens and the position stays
        // set.
        final RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(helper.swipedPosition);
        if (swipedViewHolder != null) {
            final View itemView = swipedViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "swipedViewHolder.itemView");
            final Rect rect = new Rect();
            itemView.getGlobalVisibleRect(rect);
            boolean isTrackedAction = true;
            // Only ACTION_DOWN, ACTION_UP and ACTION_MOVE are handled; others are ignored.
            if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_MOVE) {
                isTrackedAction = false;
            }
            if (isTrackedAction) {
                final int top = rect.top;
                final int y = point.y;
                // Only the vertical position is tested, with strict bounds: for a row spanning
                // screen y 200 to 300, a touch at y 250 goes to the detector, while y 200 or y 300
                // counts as outside.
                if (top < y && rect.bottom > y) {
                    final GestureDetector gestureDetector = helper.gestureDetector;
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(event);
                    }
                } else {
                    // The position is queued before it is cleared to -1, since clearing first
                    // would queue -1 instead.
                    final LinkedList<Integer> recoverQueue = helper.recoverQueue;
                    if (recoverQueue != null) {
                        recoverQueue.add(helper.swipedPosition);
                    }
                    helper.swipedPosition = -1;
                    helper.drainRecoverQueue();
                }
            }
        }
        // Returning false in every branch lets the RecyclerView keep handling the touch as well.
        return false;
    }
}
