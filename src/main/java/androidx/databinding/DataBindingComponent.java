package androidx.databinding;

/**
 * The app's binding component. The data binding build writes this interface per app; this app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
