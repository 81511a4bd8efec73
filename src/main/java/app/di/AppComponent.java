package app.di;

/**
 * The singleton component type that AppComponentImpl implements; its members come from BaseFragmentComponent.
 */
public abstract class AppComponent extends BaseFragmentComponent {
}
