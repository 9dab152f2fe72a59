package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's {@code DataBindingComponent}, which the data-binding
 * compiler generates for each app: it hands binding adapters that are instance methods to the
 * bindings. The app's layouts use no such adapters, so the component declares nothing.
 */
public interface DataBindingComponent {
}
