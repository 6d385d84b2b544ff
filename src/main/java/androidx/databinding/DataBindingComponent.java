package androidx.databinding;

/**
 * The binding component type the bindings pass around; this app declares no binding adapters of
 * its own, so it has no members.
 */
public interface DataBindingComponent {
}
