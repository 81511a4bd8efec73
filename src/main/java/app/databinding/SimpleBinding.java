/*
 * Binds the splash layout, which has no binding expressions, to a SpashViewModel. The model is
 * only stored, and executeBindings just clears the pending flag set by the constructor or
 * invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.Nullable;

import com.valrevia.authenticator.BR;
import com.valrevia.authenticator.ui.splash.SpashViewModel;

public final class SimpleBinding extends SimpleBindingBase {

    public long mDirtyFlags;

    public SimpleBinding(final DataBindingComponent bindingComponent, final View view) {
        // One binding slot, the root, with no included layouts and no id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    // Receives the views mapped once by the public constructor, indexed by binding position.
    private SimpleBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 0x2 is the only flag used; hasPendingBindings stays true until the first
            // executeBindings clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // BR.viewModel selects the model; any other variable id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SpashViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final SpashViewModel viewModel) {
        // The layout has no expressions, so the model is only kept.
        this.mViewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object object, final int bindingId) {
        // No observables are registered, since the base passes 0 slots, so no field change is ever
        // handled.
        return false;
    }
}
