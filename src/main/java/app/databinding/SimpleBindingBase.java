package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout binding with no observable slots and no view model.
 */
public abstract class SimpleBindingBase extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public SimpleBindingBase(final Object o, final View view) {
        super(o, view, 0);
    }

    public abstract void refresh();
}
