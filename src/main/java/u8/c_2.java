package u8;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * An RxJava 3 BiFunction whose body is h().
 */
public interface c_2<T, U, R> extends BiFunction<T, U, R> {

    R h(T value, U value1);

    @Override
    default R apply(T value, U value1) {
        return h(value, value1);
    }
}
