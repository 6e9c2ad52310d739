// Stand-in for the permission helper's second callback: its caller declares no methods on it, so it has none and is never called.
package e.a;

public interface a_2 {
}
