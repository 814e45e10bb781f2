/*
 * Provides RxJava mapping functions selected by kind, with two shared instances built in the
 * static block: predictionValue with kind 0 and bytesMapper with kind 1.
 */
package app.notify;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import java.nio.charset.Charset;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 extracts a DailyPrediction's value. Any other kind turns a CrashlyticsReport into the UTF-8 bytes of a
 * string built from it.
 */
public final class PredictionMapper
        implements Function {
    public static final PredictionMapper bytesMapper;
    public static final PredictionMapper predictionValue;
    public final int kind;


    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                final DailyPrediction dailyPrediction = (DailyPrediction) o;
                // A null prediction fails here with Kotlin's null-parameter exception before
                // getValue is reached.
                Intrinsics.checkNotNullParameter(dailyPrediction,"it");
                return dailyPrediction.getValue();
            }

            default: {
                final CrashlyticsReport value = (CrashlyticsReport) o;
                // Serializes through the Crashlytics sender's TRANSFORM to a JSON string and
                // encodes it with an explicit UTF-8 charset, so the bytes do not depend on the
                // platform default.
                return DataTransportCrashlyticsReportSender.TRANSFORM.reportToJson(value).getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    static {
        predictionValue = new PredictionMapper(0);
        bytesMapper = new PredictionMapper(1);
    }

    /**
     * Any kind other than 0 takes the same branch as kind 1.
     */
    public PredictionMapper(final int kind) {
        this.kind = kind;
    }
}
