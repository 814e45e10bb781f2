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

/**
 * The type field picks the branch a() runs: 0 looks up the cached prediction for a date, 1 handles
 * an error, and any other value saves a sign.
 */
public final class PredictionStep implements u8.e_2 {
    public final int type;
    public final GetPredictionsWorker worker;

    public PredictionStep(final GetPredictionsWorker getPredictionsWorker, final int n) {
        this.type = n;
        this.worker = getPredictionsWorker;
    }

    @Override // u8.e_2
    public final Object a(final Object o) {
        Object result = null;
        switch (this.type) {
            default: {
                final Sign sign = (Sign) o;
                x2.f_2.d(this.worker, "this$0");
                x2.f_2.d(sign, "sign");
                final int signNumber = SignIndex.of(sign.getSign());
                result = this.worker.getRepository().saveSign(signNumber).andThen(Single.just(signNumber));
                break;
            }
            case 1: {
                final GetPredictionsWorker getPredictionsWorker = this.worker;
                final Throwable t = (Throwable) o;
                x2.f_2.d(getPredictionsWorker, "this$0");
                x2.f_2.d(t, "error");
                // Only a missing saved sign is recovered, by rebuilding it from the stored
                // birthday and location. Any other error is passed on unchanged.
                if (t instanceof SignNotSavedException) {
                    final u8.e_2 e = new CallbackAdapter(getPredictionsWorker);
                    final Single zipped = Single.zip(getPredictionsWorker.getRepository().getBirthday(), getPredictionsWorker.getRepository().getLocation(), DatePairCreator.INSTANCE);
                    Objects.requireNonNull(zipped);
                    return zipped.flatMap(e);
                }
                return Single.error(t);
            }
            case 0: {
                final GetPredictionsWorker predictionsWorker = this.worker;
                final Date date = (Date) o;
                x2.f_2.d(predictionsWorker, "this$0");
                x2.f_2.d(date, "date");
                // Locale.US keeps the digits and separators fixed, so the cache key is the same on
                // every device. The key is the zero-padded day/month/year.
                final String format = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
                final DailyPredictionDao dao = predictionsWorker.dailyPredictions;
                if (dao == null) {
                    x2.f_2.g("dailyPredictions");
                    throw null;
                }
                else {
                    x2.f_2.c(format, "dateFormatted");
                    final Maybe cached = dao.getPrediction(format);
                    Objects.requireNonNull(cached);
                    // If the lookup fails, DatabaseStep type 0 receives the error together with
                    // the same date and formatted key. A found prediction ends as a work success.
                    return cached.toSingle().onErrorResumeNext(new DatabaseStep(predictionsWorker, date, format)).flatMap(SuccessResultMapper.INSTANCE);
                }
            }
        }
        return result;
    }
}
