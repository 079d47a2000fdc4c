package androidx.databinding;

/**
 * The app's binding component: none of its layouts uses an adapter that needs one.
 */
public interface DataBindingComponent {
}
