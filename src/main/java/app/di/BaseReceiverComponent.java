package app.di;

import hilt.GeneratedComponentMarker;
import viewmodel.ViewModelFactory;

/**
 * Exposes only the view-model factories entry point.
 */
public abstract class BaseReceiverComponent implements ViewModelFactory.FactoriesEntry, GeneratedComponentMarker {
}
