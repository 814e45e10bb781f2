package reactive;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.BiFunction;

/**
 * A Single built by the prediction flow steps; it subscribes to the Single it was made from.
 */
public class RewardCallback<T> extends Single<T> {

    private final SingleSource<T> source;

    public RewardCallback(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** Both values, joined by the combiner; fails when either fails. */
    public static <T1, T2, R> RewardCallback<R> zip(SingleSource<? extends T1> first, SingleSource<? extends T2> second,
            BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return new RewardCallback<>(Single.zip(first, second, combiner));
    }

    public static <T> RewardCallback<T> just(T value) {
        return new RewardCallback<>(Single.just(value));
    }
}
