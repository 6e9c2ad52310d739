// Stand-in for the data binding library's DataBindingComponent: the binding adapters' provider (none here).
package android.b;

public interface d_2 {
}
