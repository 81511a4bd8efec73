/*
 * Abstract Hilt component type for the activity scope. It extends ActivityComponent and gathers
 * the injectors of the launch, scan, add-account, edit-account, feedback, menu, welcome and PIN
 * screens. It also takes the activity view-model factory entry point and the builder entry point
 * for fragment components. It declares no members of its own.
 */
package app.di;

import app.base.BaseInjector;
import app.injection.AddAccountActivityInjector;
import app.welcome.WelcomeActivityCallback;
import dagger.hilt.internal.GeneratedComponent;
import launch.LaunchInjector;
import pin.PinInjector;
import scan.ScanInjector;
import ui.biometric.MenuInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import editaccount.EditAccountActivity_GeneratedInjector;
import feedback.FeedbackActivity_GeneratedInjector;

public abstract class BaseAppComponent implements dagger.hilt.android.components.ActivityComponent, BaseInjector, LaunchInjector, ScanInjector,
        AddAccountActivityInjector, EditAccountActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector,
        MenuInjector, WelcomeActivityCallback, PinInjector, DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
