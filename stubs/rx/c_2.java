// Stand-in for RxJava 1's Observer under its short name: a(T) next, a(Throwable) error, l_() completed.
package rx;

public abstract class c_2<T> implements Observer<T> {

    public abstract void a(T t);

    public abstract void a(Throwable e);

    public abstract void l_();

    @Override
    public final void onNext(T t) {
        a(t);
    }

    @Override
    public final void onError(Throwable e) {
        a(e);
    }

    @Override
    public final void onCompleted() {
        l_();
    }
}
