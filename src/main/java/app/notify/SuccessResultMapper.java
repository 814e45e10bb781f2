/*
 * Maps a DailyPrediction to a Single holding WorkManager's success result and rejects a null
 * prediction. The prediction itself is discarded, so a cached prediction and a freshly fetched one
 * end the same way.
 */
package app.notify;

import androidx.work.ListenableWorker;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessResultMapper implements Function {
    public static final SuccessResultMapper INSTANCE = new SuccessResultMapper();

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((DailyPrediction) obj, "it");
        ListenableWorker.Result success = ListenableWorker.Result.success();
        return Single.just(success);
    }
}
