package q8;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * The body of a Single (RxJava 3 SingleOnSubscribe) under the short name the app's Java bodies
 * implement: d() gets an emitter that c9.a_2.a_3 drives.
 */
public interface p_2<T> extends SingleOnSubscribe<T> {

    void d(n_2<T> emitter);

    @Override
    default void subscribe(SingleEmitter<T> emitter) {
        d(new c9.a_2.a_3<T>(emitter));
    }
}
