package operators;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import reactive.RewardCallback;

/**
 * A Single that fails with the error the supplier gives (Single.error).
 */
public final class ErrorStep<T> extends RewardCallback<T> {

    public ErrorStep(Supplier<? extends Throwable> error) {
        super(Single.error(error));
    }
}
