/*
 * Base fragment that wires Hilt injection into a data-binding fragment. It lazily creates one
 * FragmentComponentManager, wraps the host context so lookups reach this fragment's component, and
 * on the first onAttach casts the component to AccountListFragmentCallback and injects itself as
 * an AccountListFragment, so a subclass that is not an AccountListFragment fails that cast.
 * getContext, the layout inflater and the view-model factory all go through the same wrapper and
 * component.
 */
package app.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.base.BaseBindingFragment;
import app.base.BaseViewModel;

import com.valrevia.authenticator.ui.welcome.AccountListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class InjectableFragment<T extends ViewDataBinding,V  extends BaseViewModel<?>> extends BaseBindingFragment<T,V> implements GeneratedComponentManager<Object> {
    /**
     * Built once and reused; it is never cleared, so later attaches must use the same host
     * activity.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs only once even if both are called.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when super.getContext() is null and no wrapper exists yet.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        if (contextWrapper != null) {
            Context context = contextWrapper;
            // Unwraps nested ContextWrappers until an Activity or a non-wrapper context is
            // reached, to compare the original host with the new activity.
            while (true) {
                if (!(context instanceof ContextWrapper) || (context instanceof Activity)) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context != activity) {
                sameContext = false;
            }
        }
        // Attaching again to a different activity fails here with IllegalStateException.
        Preconditions.checkState(
                sameContext, "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AccountListFragmentCallback) generatedComponent()).injectAccountListFragment((AccountListFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AccountListFragmentCallback) generatedComponent()).injectAccountListFragment((AccountListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflate views against a context wrapper that knows this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Lazy: the first call builds the wrapper around the current base context and later calls
        // reuse it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock: the outer check skips the lock once the manager
        // exists, the inner check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory so injected view models can be
        // created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
