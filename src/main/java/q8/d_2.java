package q8;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * The body of a Completable (RxJava 3 CompletableOnSubscribe) under the short name the app's Java
 * bodies implement: c() gets an emitter that y8.a_2.a_3 drives.
 */
public interface d_2 extends CompletableOnSubscribe {

    void c(b_2 emitter);

    @Override
    default void subscribe(CompletableEmitter emitter) {
        c(new y8.a_2.a_3(emitter));
    }
}
