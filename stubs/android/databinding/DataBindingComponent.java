// Stand-in for the data binding runtime's DataBindingComponent (v2 shape, package android.databinding;
// the served v1 runtime, com.android.databinding:library:1.3.1, has none). The app's binding adapters
// are all static, so the component carries no adapter getters; bindings only hand it on.
package android.databinding;

public interface DataBindingComponent {
}
