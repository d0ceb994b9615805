package androidx.databinding;

/**
 * What the data binding compiler would generate. It is empty because the app has no binding
 * adapters that need an instance.
 */
public interface DataBindingComponent {
}
