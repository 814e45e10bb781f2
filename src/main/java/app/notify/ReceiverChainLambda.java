/*
 * Supplies the steps of an RxJava chain that works out the user's sign for a notification and
 * fetches its daily prediction. Kind 0 is an error handler: it falls back to the saved sign,
 * recovers with kind 1 if that read fails, and then requests the prediction through ReceiverLambda
 * kind 0. Kind 1 handles only SignNotSavedException, zipping birth date and location and deriving
 * the sign through ReceiverLambda kind 1, while other errors pass on unchanged. The default kind
 * saves a Sign's index and emits that index.
 */
package app.notify;

import app.astra.presenter.SignNotSavedException;

import com.ixvonia.astra.dailynotification.NotificationBroadcastReceiver;
import com.ixvonia.astra.model.pojo.Sign;

import java.util.Objects;

import io.reactivex.rxjava3.core.Single;


import signs.SignIndex;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverChainLambda
        implements Function {
    public final int kind;
    public final NotificationBroadcastReceiver receiver;

    @Override public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                // The incoming error is not inspected; any upstream failure starts the saved-sign
                // path.
                final Throwable throwable2 = (Throwable) o;
                Intrinsics.checkNotNullParameter(receiver,"this$0");
                Intrinsics.checkNotNullParameter(throwable2,"it");
                Single savedSign = receiver.getUserStore().getSavedSign();
                ReceiverChainLambda fallback = new ReceiverChainLambda(receiver, 1);
                Objects.requireNonNull(savedSign);
                // Errors from reading the saved sign go to kind 1, so a sign that was never saved
                // is computed instead of failing the chain.
                Single withFallback = savedSign.onErrorResumeNext(fallback);
                return withFallback.flatMap(new ReceiverLambda(receiver, 0));
            }
            case 1: {
                final Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(receiver,"this$0");
                Intrinsics.checkNotNullParameter(throwable,"error");
                if (throwable instanceof SignNotSavedException) {
                    // zip waits for both values and combines them into a Pair of birth date and
                    // location; if either source fails, the zipped Single fails.
                    Single zipped = Single.zip(
                            receiver.getUserStore().getBirthDate(),
                            receiver.getUserStore().getLocation(),
                            ReviewFlowListener.defaultInstance
                    );
                    ReceiverLambda signFromPair = new ReceiverLambda(receiver, 1);
                    Objects.requireNonNull(zipped);
                    return zipped.flatMap(signFromPair);
                }
                // Re-emits any other error unchanged, so subscribers see the original failure.
                return Single.error(throwable);
            }
            default: {
                final Sign sign = (Sign) o;
                Intrinsics.checkNotNullParameter(receiver,"this$0");
                Intrinsics.checkNotNullParameter(sign,"sign");
                // The stored value is the SignIndex number, and that same index is emitted once
                // the save completes, so later steps see a number, not the Sign.
                int signIndex = SignIndex.of(sign.getSign());
                // andThen subscribes to Single.just only after saveSign completes, so a failed
                // save fails the Single without emitting the index.
                return receiver.getUserStore().saveSign(signIndex).andThen(Single.just(signIndex));
            }
        }
    }

    public ReceiverChainLambda(final NotificationBroadcastReceiver receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }
}
