// Stand-in for the data binding library's BaseObservable: no property-change callbacks are registered here.
package android.databinding;

public class BaseObservable {

    /** Nothing observes single properties in this app. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
