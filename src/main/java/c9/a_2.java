package c9;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Holder of the Single emitter the app's q8.p_2 bodies cast to.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Passes b(value) and a(error) on to the RxJava 3 SingleEmitter of the subscription.
     */
    public static final class a_3<T> implements q8.n_2<T> {
        private final SingleEmitter<T> emitter;

        public a_3(SingleEmitter<T> emitter) {
            this.emitter = emitter;
        }

        /** onSuccess */
        public void b(T value) {
            emitter.onSuccess(value);
        }

        /** onError */
        public void a(Throwable error) {
            emitter.onError(error);
        }
    }
}
