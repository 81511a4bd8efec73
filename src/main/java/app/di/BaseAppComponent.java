package app.di;

import accounts.AccountListInjector;
import app.base.BaseInjector;
import app.injection.AddAccountActivityInjector;
import app.welcome.WelcomeActivityCallback;
import details.DetailsInjector;
import editaccount.FragmentComponentBuilderEntryPoint;
import hilt.GeneratedComponentMarker;
import launch.LaunchInjector;
import main.MainInjector;
import pin.PinInjector;
import scan.ScanInjector;
import ui.biometric.MenuInjector;
import viewmodel.ViewModelFactories;

/**
 * Combines the app-level injector interfaces into one component type; it has no members of its
 * own.
 */
public abstract class BaseAppComponent implements BaseInjector, LaunchInjector, ScanInjector,
        AddAccountActivityInjector, FragmentComponentBuilderEntryPoint, DetailsInjector, MainInjector,
        MenuInjector, WelcomeActivityCallback, AccountListInjector, PinInjector, ViewModelFactories.ActivityEntry,
        dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponentMarker {
}
