/*
 * Abstract Hilt component type for the singleton scope. It takes AppInjector and
 * UserActionCallback and exposes builder entry points for activity-retained and service
 * components.
 */
package app.di;

import app.push.UserActionCallback;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseFragmentComponent implements dagger.hilt.components.SingletonComponent, AppInjector, UserActionCallback,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
