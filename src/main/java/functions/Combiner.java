/*
 * Implementers write only combine. The default apply casts its Object result to R unchecked, so a
 * wrong type fails with ClassCastException later, where the value is used.
 */
package functions;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Joins two values into one (an Rx BiFunction written with Object types).
 */
public interface Combiner<A, B, R> extends BiFunction<A, B, R> {

    Object combine(Object first, Object second);

    @Override
    @SuppressWarnings("unchecked")
    default R apply(A first, B second) {
        return (R) combine(first, second);
    }
}
