package android.databinding;

/**
 * The app's binding component. No layout uses a binding adapter that needs an instance, so the
 * interface has no methods and DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
