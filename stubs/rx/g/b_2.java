// Stand-in for RxJava 1's CompositeSubscription under its short name: hands on to rx.subscriptions.CompositeSubscription.
package rx.g;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class b_2 {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** add */
    public void a(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** hasSubscriptions */
    public boolean c() {
        return subscriptions.hasSubscriptions();
    }

    /** unsubscribe: ends every subscription added so far. */
    public void k_() {
        subscriptions.unsubscribe();
    }
}
