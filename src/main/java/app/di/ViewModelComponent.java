package app.di;

/**
 * The view-model component type that AppComponentImpl implements; its members come from BaseReceiverComponent.
 */
public abstract class ViewModelComponent extends BaseReceiverComponent {
}
