/*
 * Implements the Window.Callback methods with bodies that do nothing except return false for
 * booleans and null for views and action modes, so every caller gets the platform's not-handled
 * answer. The class has no fields, so one instance can be shared wherever a Window.Callback is
 * needed.
 */
package app.window;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class NoOpWindowCallback implements Window.Callback {

    @Override
    public final void onActionModeStarted(ActionMode mode) {

    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {

    }

    /**
     * Returning false from a dispatch method tells the window the event was not consumed.
     */
    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {

        return false;

    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {

        return false;

    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {

        return false;

    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {

        return false;

    }

    /**
     * A null panel view lets the window create its default panel.
     */
    @Override
    public final View onCreatePanelView(int featureId) {

        return null;

    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {

        return false;

    }

    /**
     * Returning false here, as onCreatePanelMenu also does, keeps the panel from being shown.
     */
    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {

        return false;

    }

    /**
     * False stops the menu from opening.
     */
    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {

        return false;

    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {

        return false;

    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {

    }

    @Override
    public final void onContentChanged() {

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public final void onAttachedToWindow() {

    }

    @Override
    public final void onDetachedFromWindow() {

    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {

    }

    /**
     * False reports that no search was started.
     */
    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {

        return false;

    }

    @Override
    public final boolean onSearchRequested() {

        return false;

    }

    /**
     * Null leaves presenting the action mode to the system.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {

        return null;

    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {

        return null;

    }

    /**
     * Key and touch events are also reported as not consumed.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        return false;

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        return false;

    }

}
