package operators;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import reactive.RewardCallback;

/**
 * The source's value handed to the step, which returns the next Single (Single.flatMap).
 */
public final class FlatMapStep<T, R> extends RewardCallback<R> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public FlatMapStep(SingleSource<T> source, Function step) {
        super(Single.wrap(source).flatMap(step));
    }
}
