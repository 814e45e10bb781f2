package u8;

import io.reactivex.rxjava3.functions.Function;

/**
 * An RxJava 3 Function whose body is a().
 */
public interface e_2<T, R> extends Function<T, R> {

    R a(T value);

    @Override
    default R apply(T value) {
        return a(value);
    }
}
