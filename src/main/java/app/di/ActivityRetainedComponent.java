package app.di;

/**
 * The activity-retained component type that AppComponentImpl implements; its members come from BaseActivityComponent.
 */
public abstract class ActivityRetainedComponent extends BaseActivityComponent {
}
