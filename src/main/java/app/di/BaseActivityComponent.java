package app.di;

import activity.ActivityInjector;
import hilt.GeneratedComponentMarker;

/**
 * Combines the activity-level injector interfaces; it declares no members.
 */
public abstract class BaseActivityComponent implements ActivityInjector,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
        GeneratedComponentMarker {
}
