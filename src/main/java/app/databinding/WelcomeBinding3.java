/*
 * Abstract base for a list screen binding holding a RecyclerView, a CustomSwipeRefreshLayout and a
 * WelcomeViewModel; AccountsListBindingImpl fills the views through this constructor and the model
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrevia.authenticator.ui.custom.CustomSwipeRefreshLayout;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

public abstract class WelcomeBinding3 extends ViewDataBinding {

    public final RecyclerView accountsRecycler;
    public final CustomSwipeRefreshLayout swipeRefresh;

    public WelcomeViewModel viewModel;

    public WelcomeBinding3(Object _bindingComponent,
                           View _root, RecyclerView accountsRecycler,
                           CustomSwipeRefreshLayout swipeRefresh) {
        // Reserves 2 observable slots, which AccountsListBindingImpl uses for darkMode and
        // inProgress.
        super(_bindingComponent, _root, 2);
        this.accountsRecycler = accountsRecycler;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(WelcomeViewModel ViewModel);

    public static final int viewModelVariableId = 0;

}
