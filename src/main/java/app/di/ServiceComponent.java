package app.di;

/**
 * The service component type that AppComponentImpl implements; its members come from BaseViewComponent.
 */
public abstract class ServiceComponent extends BaseViewComponent {
}
