package androidx.databinding;

/**
 * The component that binding adapters would be taken from; the app's adapters are all static, so
 * it declares nothing.
 */
public interface DataBindingComponent {
}
