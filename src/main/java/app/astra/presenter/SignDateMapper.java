/*
 * Maps a saved sign index to the prediction request for one date. Method 0 asks for sun
 * predictions and any other code asks for moon predictions. zeroOffset switches from the daily
 * request for the stored date to the weekly request with offset 0. The code, flag and date are
 * fixed at construction, so one instance always issues the same kind of request.
 */
package app.astra.presenter;

import functions.Mapper;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class SignDateMapper implements Mapper {
    public final int method;
    public final boolean zeroOffset;
    public final PredictionPresenter presenter;
    public final Date date;

    public SignDateMapper(boolean zeroOffset, PredictionPresenter predictionPresenter, Date date, int kind) {
        this.method = kind;
        this.zeroOffset = zeroOffset;
        this.presenter = predictionPresenter;
        this.date = date;
    }

    @Override
    public final Object map(Object input) {
        switch (this.method) {
            case 0: {
                Integer sign = (Integer) input;
                // The index arrives boxed from the preceding save step; a null index fails this
                // check before the service is called.
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(this.date, "$date");
                Intrinsics.checkNotNullParameter(sign, "sign");
                // With zeroOffset the date is ignored and offset 0 is requested. date must still
                // be non-null.
                return this.zeroOffset ? this.presenter.service.getWeeklySun(sign.intValue(), 0) : this.presenter.service.getDailySunPrediction(sign.intValue(), this.date);
            }
            default: {
                Integer sign = (Integer) input;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(this.date, "$date");
                Intrinsics.checkNotNullParameter(sign, "sign");
                // Same choice as the sun branch: the weekly moon request with offset 0 when
                // zeroOffset is set, otherwise the daily moon prediction for the stored date.
                return this.zeroOffset ? this.presenter.service.getWeeklyMoon(sign.intValue(), 0) : this.presenter.service.getDailyMoonPrediction(sign.intValue(), this.date);
            }
        }
    }
}
