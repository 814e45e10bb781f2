package y8;

import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Holder of the Completable emitter the app's q8.d_2 bodies cast to.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Passes a() and b(error) on to the RxJava 3 CompletableEmitter of the subscription.
     */
    public static final class a_3 implements q8.b_2 {
        private final CompletableEmitter emitter;

        public a_3(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        /** onComplete */
        public void a() {
            emitter.onComplete();
        }

        /** onError */
        public void b(Throwable error) {
            emitter.onError(error);
        }
    }
}
