package androidx.databinding;

/**
 * The component that the data-binding compiler generates for an app: it hands the binding classes
 * the instances of the app's instance binding adapters. This app's bindings read no such adapter,
 * so the interface has no members; it is passed through the binding constructors as is.
 */
public interface DataBindingComponent {
}
