package app.notify;

import androidx.work.ListenableWorker;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import io.reactivex.rxjava3.core.Single;

public final class SuccessResultMapper implements u8.e_2 {
    public static final SuccessResultMapper INSTANCE = new SuccessResultMapper();

    @Override // u8.e_2
    public final Object a(Object obj) {
        // Any loaded prediction maps to a work success. Its content is never inspected.
        x2.f_2.d((DailyPrediction) obj, "it");
        ListenableWorker.Result success = ListenableWorker.Result.success();
        return Single.just(success);
    }
}
