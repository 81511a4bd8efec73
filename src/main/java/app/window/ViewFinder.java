/*
 * Finds the view under a screen point by a breadth-first search from a root, and turns a view's id
 * into its resource entry name.
 */
package app.window;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import io.sentry.util.Objects;

import java.util.ArrayDeque;

public final class ViewFinder {

  public static View findViewAt(View root, float x, float y, TouchTarget target) {

    View result = null;

    ArrayDeque queue = new ArrayDeque();

    // The root is queued without a bounds check, so it can match even when the point lies outside
    // it.
    queue.add(root);

    int[] loc = new int[2];

    while (queue.size() > 0) {

      View view = (View)queue.poll();

      Objects.requireNonNull(view, "view is required");

      if (target.matches(view)) {

        // When shouldStop is true the view returns at once; otherwise result is overwritten, so
        // the last match in breadth-first order wins, or null if nothing matches.
        if (target.shouldStop()) {

          return view;
        }

        result = view;
      }

      if (view instanceof ViewGroup) {

        ViewGroup group = (ViewGroup)view;

        int i = 0;

        for(int childCount = group.getChildCount(); i < childCount; ++i) {

          View child = group.getChildAt(i);

          child.getLocationOnScreen(loc);

          int posX = loc[0];

          int posY = loc[1];

          int width = child.getWidth();

          int height = child.getHeight();

          // Only children whose on-screen bounds contain the point are searched
          boolean inside = x >= (float)posX && x <= (float)(posX + width) && y >= (float)posY && y <= (float)(posY + height);

          // Edges count as inside: for a child at x 0 with width 100, x = 100 still queues it, so
          // a point on a shared border queues both neighbours.
          if (inside) {

            queue.add(child);

          }
        }
      }
    }

    return result;
  }

  public static String getViewIdName(View view) {

    int id = view.getId();

    Resources resources = view.getContext().getResources();

    return resources != null ? resources.getResourceEntryName(id) : "";
  }
}
