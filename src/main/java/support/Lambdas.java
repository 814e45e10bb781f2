package support;

import io.reactivex.rxjava3.functions.Supplier;

/**
 * Small function objects used by the flow steps.
 */
public final class Lambdas {

    private Lambdas() {
    }

    /** Always supplies the value it was made with. */
    public static final class Constant<T> implements Supplier<T> {
        private final T value;

        public Constant(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }
    }
}
