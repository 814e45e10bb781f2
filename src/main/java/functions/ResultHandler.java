/*
 * Lets a two-argument handle(value, thrown) serve as RxJava's BiConsumer, the callback a Single's
 * subscribe takes for its value or its error, with accept forwarding both unchanged.
 */
package functions;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * Receives the end of a flow: the value, or the error (a null error means success).
 */
public interface ResultHandler extends BiConsumer<@Nullable Object, @Nullable Throwable> {

    void handle(Object value, Object thrown);

    @Override
    default void accept(@Nullable Object value, @Nullable Throwable thrown) {
        handle(value, thrown);
    }
}
