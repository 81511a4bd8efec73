/*
 * Abstract Hilt component type for the fragment scope. It combines the manual-code and
 * account-list fragment injectors with the fragment view-model factory entry point.
 */
package app.di;

import app.welcome.AccountListFragmentCallback;
import app.injection.ManualCodeFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseServiceComponent implements dagger.hilt.android.components.FragmentComponent, ManualCodeFragmentInjector, AccountListFragmentCallback,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
