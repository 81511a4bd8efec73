package app.di;

import app.push.UserActionCallback;
import hilt.GeneratedComponentMarker;

/**
 * Combines the application injector with the user-action callback; no members.
 */
public abstract class BaseFragmentComponent implements AppInjector, UserActionCallback,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2,
        GeneratedComponentMarker {
}
