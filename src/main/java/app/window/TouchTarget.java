/*
 * Decides which views match a point search and whether a match ends it.
 */
package app.window;

import android.view.View;

public interface TouchTarget {
  public abstract boolean shouldStop();

  public abstract boolean matches(View paramView);
}
