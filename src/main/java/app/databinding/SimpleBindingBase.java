/*
 * Base for the splash screen binding: it keeps the @Bindable SpashViewModel and inflates
 * activity_splash with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrevia.authenticator.ui.splash.SpashViewModel;

import me.id.auth.R;

public abstract class SimpleBindingBase extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public SimpleBindingBase(final Object o, final View view) {
        // Zero observable slots, matching a layout with nothing to observe.
        super(o, view, 0);
    }

    public abstract void refresh();

    @Bindable
    protected SpashViewModel mViewModel;

    public abstract void setViewModel(@Nullable SpashViewModel viewModel);

    @Nullable
    public SpashViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SimpleBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return ViewDataBinding.<SimpleBindingBase>inflateInternal(inflater, R.layout.activity_splash, null, false, DataBindingUtil.getDefaultComponent());
    }
}
