/*
 * Abstract Hilt component type for the service scope, adding ServiceCallback.
 */
package app.di;

import app.push.ServiceCallback;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseViewComponent implements dagger.hilt.android.components.ServiceComponent, ServiceCallback, GeneratedComponent {
}
