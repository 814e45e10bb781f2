/*
 * Provides steps of the prediction worker's RxJava chain, each sharing one worker. Type 0 starts
 * from a date: it builds the dd/MM/yyyy key and reads the cached prediction. On a miss, type 0
 * recovers through DatabaseStep type 0, then maps the outcome to a work success. Type 1 recovers
 * from a missing saved sign by zipping birthday and location and handing the pair to
 * CallbackAdapter. Any other type turns a Sign into its number, saves it and emits that number.
 */
package app.notify;

import com.ixvonia.astra.dailynotification.GetPredictionsWorker;
import com.ixvonia.astra.model.pojo.Sign;

import app.astra.presenter.SignNotSavedException;
import app.callback.CallbackAdapter;
import persistence.DailyPredictionDao;
import signs.SignIndex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type field picks the branch apply() runs: 0 looks up the cached prediction for a date, 1 handles
 * an error, and any other value saves a sign.
 */
public final class PredictionStep implements Function {
    public final int type;
    /**
     * Every branch uses this worker for its repository, DAO or as an argument to the next step.
     */
    public final GetPredictionsWorker worker;

    public PredictionStep(final GetPredictionsWorker getPredictionsWorker, final int n) {
        this.type = n;
        this.worker = getPredictionsWorker;
    }

    @Override
    public final Object apply(final Object o) {
        Object result = null;
        switch (this.type) {
            default: {
                final Sign sign = (Sign) o;
                Intrinsics.checkNotNullParameter(this.worker, "this$0");
                Intrinsics.checkNotNullParameter(sign, "sign");
                // The number returned by SignIndex.of is both what gets saved and what flows
                // downstream.
                final int signNumber = SignIndex.of(sign.getSign());
                // The number is emitted only after saveSign completes; a failed save surfaces as
                // the error instead.
                result = this.worker.getRepository().saveSign(signNumber).andThen(Single.just(signNumber));
                break;
            }
            case 1: {
                final GetPredictionsWorker getPredictionsWorker = this.worker;
                final Throwable t = (Throwable) o;
                Intrinsics.checkNotNullParameter(getPredictionsWorker, "this$0");
                Intrinsics.checkNotNullParameter(t, "error");
                // Only a SignNotSavedException starts the birthday-and-location recovery; any
                // other error is re-emitted as is.
                if (t instanceof SignNotSavedException) {
                    final Function e = new CallbackAdapter(getPredictionsWorker);
                    final Single zipped = Single.zip(getPredictionsWorker.getRepository().getBirthday(), getPredictionsWorker.getRepository().getLocation(), DatePairCreator.INSTANCE);
                    Objects.requireNonNull(zipped);
                    return zipped.flatMap(e);
                }
                return Single.error(t);
            }
            case 0: {
                final GetPredictionsWorker predictionsWorker = this.worker;
                final Date date = (Date) o;
                Intrinsics.checkNotNullParameter(predictionsWorker, "this$0");
                Intrinsics.checkNotNullParameter(date, "date");
                // Locale.US fixes the digits and separators, so the key is a two-digit day,
                // two-digit month and four-digit year whatever the device locale.
                final String format = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
                final DailyPredictionDao dao = predictionsWorker.dailyPredictions;
                if (dao == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dailyPredictions");
                    throw null;
                }
                else {
                    Intrinsics.checkNotNullExpressionValue(format, "dateFormatted");
                    final Maybe cached = dao.findById(format);
                    Objects.requireNonNull(cached);
                    // A cache hit goes straight to SuccessResultMapper. A miss becomes
                    // NoSuchElementException, and DatabaseStep type 0 replaces it with a freshly
                    // fetched prediction, so both paths finish as a work success.
                    return cached.toSingle().onErrorResumeNext(new DatabaseStep(predictionsWorker, date, format)).flatMap(SuccessResultMapper.INSTANCE);
                }
            }
        }
        // Only the default branch reaches this return; the other branches return or throw
        // directly.
        return result;
    }
}
