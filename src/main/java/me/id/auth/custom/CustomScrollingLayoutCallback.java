package me.id.auth.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.WearableLinearLayoutManager;

public class CustomScrollingLayoutCallback extends WearableLinearLayoutManager.LayoutCallback {

    /** How much should we scale the icon at most. */
    private static float MAX_ICON_PROGRESS = 0.65f;

    private float progressToCenter;

    /**
     * Writes a static field, so the newest instance sets the cap for every callback in the
     * process.
     */
    public CustomScrollingLayoutCallback(float maxIconProgress) {
        MAX_ICON_PROGRESS = maxIconProgress;
    }

    @Override
    public void onLayoutFinished(View child, RecyclerView parent) {
        // Figure out % progress from top to bottom
        float centerOffset = ((float) child.getHeight() / 2.0f) / (float) parent.getHeight();
        // Child center as a fraction of parent height; 0.5 means centered.
        float yRelativeToCenterOffset = (child.getY() / parent.getHeight()) + centerOffset;

        // Normalize for center
        progressToCenter = Math.abs(0.5f - yRelativeToCenterOffset);
        // Adjust to the maximum scale
        progressToCenter = Math.min(progressToCenter, MAX_ICON_PROGRESS);

        // Distance from center shrinks the child; with cap 0.65 an edge item scales to 0.35.
        child.setScaleX(1 - progressToCenter);
        child.setScaleY(1 - progressToCenter);
    }
}
