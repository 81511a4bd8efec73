package app.di;

import app.push.ServiceCallback;
import hilt.GeneratedComponentMarker;

/**
 * Exposes the service callback interface as a component; no members.
 */
public abstract class BaseViewComponent implements ServiceCallback, GeneratedComponentMarker {
}
