/*
 * Base fragment that wires Hilt injection into a ManualCodeFragment. Either onAttach overload
 * first builds the component-aware context wrapper if it is missing. It then injects the fragment
 * once, through the generated component cast to ManualCodeFragmentInjector. The component manager
 * is created lazily with double-checked locking, and getContext, the layout inflater and the
 * default ViewModel factory all go through the wrapper or Hilt's factories. Both casts require the
 * instance to be a ManualCodeFragment.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingFragment;
import app.base.BaseViewModel;

import com.valrevia.authenticator.ui.add_account.ManualCodeFragment;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltFragmentBase<T extends ViewDataBinding, V extends BaseViewModel<?>> extends BaseBindingFragment<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Built once from the fragment's own context and then reused; a non-null value also shows that
     * an earlier attach happened.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting so later attaches skip injection.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = contextWrapper;
        boolean sameContext;
        if (context != null) {
            // unwrap to the underlying activity
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameContext = context == activity;
        } else {
            // No wrapper yet means this is the first attach, so any activity is accepted.
            sameContext = true;
        }
        // A fragment reattached to a different activity still holds the old wrapper, and
        // checkState then throws IllegalStateException.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ManualCodeFragmentInjector) generatedComponent()).injectManualCodeFragment(((ManualCodeFragment) (this)));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ManualCodeFragmentInjector) generatedComponent()).injectManualCodeFragment(((ManualCodeFragment) (this)));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle sd) {
        LayoutInflater inflater = super.onGetLayoutInflater(sd);
        // Rebuilds the inflater on a wrapper that FragmentComponentManager creates for this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only before any wrapper exists; once it exists it is returned even after
        // the base context is gone.
        if (((super.getContext()) == null) && ((contextWrapper) == null)) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if ((componentManager) == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized(componentLock) {
                if ((componentManager) == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            } 
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if ((contextWrapper) == null) {
            Context parentContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
