package u8;

import io.reactivex.rxjava3.functions.Action;

/**
 * An RxJava 3 Action; its body is run().
 */
public interface a_2 extends Action {
}
