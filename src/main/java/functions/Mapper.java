/*
 * Adapts an untyped map(Object) step to RxJava's typed Function: apply forwards each input to map
 * and casts the result to R.
 */
package functions;

import io.reactivex.rxjava3.functions.Function;

/**
 * A flow step that maps one value to another (an Rx Function written with Object types).
 */
public interface Mapper<T, R> extends Function<T, R> {

    Object map(Object input);

    @Override
    @SuppressWarnings("unchecked")
    default R apply(T input) {
        // The cast is unchecked under erasure, so a result of the wrong type fails only later,
        // where a caller uses it as R.
        return (R) map(input);
    }
}
