package app.di;

import app.welcome.AccountListFragmentCallback;
import app.injection.ManualCodeFragmentInjector;
import hilt.GeneratedComponentMarker;
import viewmodel.ViewModelFactories;

/**
 * Combines the fragment and view-model injector interfaces; it declares no members.
 */
public abstract class BaseServiceComponent implements ManualCodeFragmentInjector, AccountListFragmentCallback,
        ViewModelFactories.FragmentEntry, GeneratedComponentMarker {
}
