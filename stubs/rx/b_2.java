// Stand-in for RxJava 1's Observable under its short name: each call hands on to rx.Observable.
package rx;

public class b_2<T> {

    private final Observable<T> observable;

    public b_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** subscribeOn: the work runs on the given scheduler. */
    public b_2<T> b(Scheduler scheduler) {
        return new b_2<>(observable.subscribeOn(scheduler));
    }

    /** observeOn: the observer is called on the given scheduler. */
    public b_2<T> a(Scheduler scheduler) {
        return new b_2<>(observable.observeOn(scheduler));
    }

    /** subscribe: starts the work; unsubscribing the result stops delivery. */
    public Subscription a(c_2<? super T> observer) {
        return observable.subscribe(observer);
    }
}
