package app.notify;

import androidx.work.ListenableWorker;

import com.ixvonia.astra.model.pojo.DailyPrediction;

public final class SuccessResultMapper implements u8.e_2 {
    public static final SuccessResultMapper INSTANCE = new SuccessResultMapper();

    @Override // u8.e_2
    public final Object a(Object obj) {
        // Any loaded prediction maps to a work success. Its content is never inspected.
        x2.f_2.d((DailyPrediction) obj, "it");
        ListenableWorker.a_2.c_2 success = new ListenableWorker.a_2.c_2();
        return g9.a_2.b(new c9.f_2(success));
    }
}
