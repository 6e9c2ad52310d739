// Stand-in for the data binding library's DataBindingComponent: the binding adapters' provider (none here).
package android.databinding;

public interface DataBindingComponent {
}
