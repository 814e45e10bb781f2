package app.astra.presenter;

import functions.Mapper;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * Method 0 fetches a prediction; any other method fetches a summary. Both use the sign index
 * received.
 */
public final class SignDateMapper implements Mapper {
    public final int method;
    public final boolean val$zeroOffset;
    public final PredictionPresenter this$0;
    public final Date $date;

    public SignDateMapper(boolean zeroOffset, PredictionPresenter predictionPresenter, Date date, int kind) {
        this.method = kind;
        this.val$zeroOffset = zeroOffset;
        this.this$0 = predictionPresenter;
        this.$date = date;
    }

    @Override
    public final Object map(Object input) {
        switch (this.method) {
            case 0: {
                Integer sign = (Integer) input;
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                Intrinsics.checkNotNullParameter(this.$date, "$date");
                Intrinsics.checkNotNullParameter(sign, "sign");
                // With zeroOffset the date is ignored and offset 0 is requested. $date must still
                // be non-null.
                return this.val$zeroOffset ? this.this$0.service.getWeeklySun(sign.intValue(), 0) : this.this$0.service.getDailySunPrediction(sign.intValue(), this.$date);
            }
            default: {
                Integer sign = (Integer) input;
                Intrinsics.checkNotNullParameter(this.this$0, "this$0");
                Intrinsics.checkNotNullParameter(this.$date, "$date");
                Intrinsics.checkNotNullParameter(sign, "sign");
                return this.val$zeroOffset ? this.this$0.service.getWeeklyMoon(sign.intValue(), 0) : this.this$0.service.getDailyMoonPrediction(sign.intValue(), this.$date);
            }
        }
    }
}
