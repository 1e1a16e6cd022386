package androidx.databinding;

/**
 * The data binding component interface the build generates for an app with data binding on.
 * The app's binding adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
