package app.di;

/**
 * The fragment component type that AppComponentImpl implements; its members come from BaseServiceComponent.
 */
public abstract class FragmentComponent extends BaseServiceComponent {
}
