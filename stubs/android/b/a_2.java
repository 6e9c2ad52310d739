// Stand-in for the data binding library's BaseObservable: no property-change callbacks are registered here.
package android.b;

public class a_2 {

    /** notifyPropertyChanged: nothing observes single properties in this app. */
    public void a(int fieldId) {
    }
}
