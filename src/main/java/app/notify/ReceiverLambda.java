/*
 * Supplies two flatMap steps for the receiver's prediction chain, selected by kind. Kind 0 turns a
 * sign index into the receiver's daily-prediction request for the current date. Any other kind
 * turns a Pair of birth date and location into a sun-sign lookup and chains ReceiverChainLambda
 * kind 2 to save the result and emit its index. Both branches read apiService at call time and
 * throw Kotlin's uninitialized-property exception when it is null.
 */
package app.notify;

import repository.PredictionService;

import com.ixvonia.astra.dailynotification.NotificationBroadcastReceiver;
import com.ixvonia.astra.model.pojo.Location;

import java.util.Date;
import java.util.Objects;

import io.reactivex.rxjava3.core.Single;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverLambda
        implements Function {
    public final int kind;
    public final NotificationBroadcastReceiver receiver;

    @Override public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                final Integer sign = (Integer) obj;
                Intrinsics.checkNotNullParameter(receiver,"this$0");
                Intrinsics.checkNotNullParameter(sign,"sign");
                final PredictionService service = receiver.apiService;
                if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiService");
                    throw null;
                }
                // new Date() is taken when the sign arrives, so the request is for the moment the
                // step runs, not when the chain was built.
                return service.getDailyPrediction(sign,new Date(),1);
            }
            default: {
                final Pair<Date, Location> pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(receiver,"this$0");
                Intrinsics.checkNotNullParameter(pair,"pair");
                final PredictionService service = receiver.apiService;
                if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiService");
                    throw null;
                }
                Object birthDate = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(birthDate,"pair.first");
                // Latitude and longitude come from the Location in the pair's second slot, and the
                // date comes from the first slot, which the zip combiner fills with the birth
                // date.
                Single signSource = service.findSunSign((Date) birthDate, pair.getSecond().getLat(), pair.getSecond().getLon());
                ReceiverChainLambda saveSign = new ReceiverChainLambda(receiver, 2);
                Objects.requireNonNull(signSource);
                return signSource.flatMap(saveSign);
            }
        }
    }

    public ReceiverLambda(final NotificationBroadcastReceiver receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }
}
