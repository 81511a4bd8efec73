/*
 * Abstract Hilt component type that joins the activity-retained component with the entry points
 * for building activity components and for the retained lifecycle. It declares no members.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
}
