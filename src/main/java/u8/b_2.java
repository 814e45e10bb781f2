package u8;

import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * An RxJava 3 BiConsumer (value, error) whose body is i().
 */
public interface b_2<T, U> extends BiConsumer<T, U> {

    void i(T value, U value1);

    @Override
    default void accept(T value, U value1) {
        i(value, value1);
    }
}
