/*
 * Groups five unrelated callbacks, one per constructor. Type 0 translates and stores a fetched
 * prediction, type 1 writes a birthday preference inside a Completable, type 2 fills the
 * prediction screen from a loaded sign number, type 3 checks whether an event store has any events
 * for a transport context, and type 4 completes a task from a report. apply() handles type 0 and,
 * in its default branch, type 3; subscribe() serves type 1, accept() type 2 and b() type 4. Each
 * method casts the two fields to the types its constructor took, so an instance must be used
 * through the matching method.
 */
package app.notify;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvonia.astra.R;
import com.ixvonia.astra.dailynotification.GetPredictionsWorker;
import com.ixvonia.astra.model.impl.DeviceInfoImpl;

import app.astra.presenter.PredictionPresenter;
import app.astra.view.PredictionView;
import app.callback.CallbackAdapter;
import repository.Translator;

import java.util.Date;
import java.util.Objects;

import reporting.ErrorReporter;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

public final class SignPredictionHandler implements Function, CompletableOnSubscribe, BiConsumer, SQLiteEventStore.Function {
    /**
     * Set to 0 through 4 by the constructors; apply() switches on it, and the other entry points
     * assume their own value.
     */
    public final int type;
    /**
     * Untyped so that every constructor can share them; the meaning of first and second depends on
     * type.
     */
    public final Object first;
    public final Object second;

    /**
     * Type 0: the worker, plus the dd/MM/yyyy key under which the translated prediction is stored.
     */
    public SignPredictionHandler(final GetPredictionsWorker first, final String second) {
        this.type = 0;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 1, used by subscribe(): the device-info object whose context reaches shared
     * preferences, and the birthday to save.
     */
    public SignPredictionHandler(final DeviceInfoImpl first, final Date second) {
        this.type = 1;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 2, used by accept(): the presenter whose view and fields are updated, and the Context
     * used to read string resources.
     */
    public SignPredictionHandler(final PredictionPresenter first, final Context second) {
        this.type = 2;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 3: the store and the context whose events are looked for.
     */
    public SignPredictionHandler(final SQLiteEventStore first, final TransportContext second) {
        this.type = 3;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 4, used by b(): the task to complete and the report to set as its result.
     */
    public SignPredictionHandler(final TaskCompletionSource first, final CrashlyticsReportWithSessionId second) {
        this.type = 4;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(final Object o) {
        final int type = this.type;
        switch (type) {
            // For type 3 this returns false when the context has no transport_contexts row;
            // otherwise it returns whether a LIMIT 1 query finds any event for that context id.
            default: {
                final SQLiteEventStore eventStore = (SQLiteEventStore)this.first;
                final TransportContext transportContext = (TransportContext)this.second;
                final SQLiteDatabase database = (SQLiteDatabase)o;
                final Long contextId = eventStore.getTransportContextId(database, transportContext);
                if (contextId == null) {
                    return Boolean.FALSE;
                }
                final Cursor rawQuery = eventStore.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] { contextId.toString() });
                try {
                    final boolean moveToNext = rawQuery.moveToNext();
                    // The result is read before the finally block closes the cursor, and the
                    // cursor is closed even if moveToNext throws.
                    return moveToNext;
                }
                finally {
                    rawQuery.close();
                }
            }
            // A translation error goes to CallbackAdapter, which is built with the original
            // prediction text. Then DatabaseStep type 1 stores whichever text arrives.
            case 0: {
                final GetPredictionsWorker getPredictionsWorker = (GetPredictionsWorker)this.first;
                final String dateFormatted = (String)this.second;
                final String prediction = (String)o;
                Intrinsics.checkNotNullParameter(getPredictionsWorker, "this$0");
                Intrinsics.checkNotNullParameter(prediction, "prediction");
                final Translator translator = getPredictionsWorker.translator;
                if (translator != null) {
                    final Single translated = translator.translate(prediction);
                    final CallbackAdapter callbackAdapter = new CallbackAdapter(prediction);
                    Objects.requireNonNull(translated);
                    final Single withFallback = translated.onErrorResumeNext(callbackAdapter);
                    // Argument order matters: dateFormatted lands in DatabaseStep's third field
                    // and the prediction in its second, which is where its type 1 branch reads
                    // them. dateFormatted is null-checked there, not here.
                    final DatabaseStep databaseStep = new DatabaseStep(getPredictionsWorker, dateFormatted, prediction);
                    return withFallback.flatMap(databaseStep);
                }
                // translator is a late-initialized property; while it is null, this throws instead
                // of returning a Single.
                Intrinsics.throwUninitializedPropertyAccessException("translator");
                throw null;
            }
        }
    }

    /**
     * Type 4 only. A non-null exception goes to taskSource.trySetException. Otherwise taskSource.trySetResult receives the
     * stored result.
     */
    public void b(final Exception exception) {
        final TaskCompletionSource taskSource = (TaskCompletionSource)this.first;
        final CrashlyticsReportWithSessionId result = (CrashlyticsReportWithSessionId)this.second;
        if (exception != null) {
            // The try variants return false rather than throwing if the task has already been
            // completed.
            taskSource.trySetException(exception);
        }
        else {
            taskSource.trySetResult(result);
        }
    }

    /**
     * The birthday is stored as epoch millis under the key from R.string.birthdayPreferenceKey.
     * SharedPreferences.apply() updates memory at once and writes to disk in the background, so
     * onComplete fires before the write is durable.
     */
    @Override
    public void subscribe(final CompletableEmitter emitter) {
        final DeviceInfoImpl deviceInfoImpl = (DeviceInfoImpl)this.first;
        final Date date = (Date)this.second;
        Intrinsics.checkNotNullParameter(deviceInfoImpl, "this$0");
        Intrinsics.checkNotNullParameter(date, "$date");
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(deviceInfoImpl.context).edit().putLong(deviceInfoImpl.context.getString(R.string.birthdayPreferenceKey), date.getTime()).apply();
        emitter.onComplete();
    }

    /**
     * Serves as the (value, error) callback of a Single of the sign number: RxJava passes a value
     * with a null error on success, or a null value with the error on failure.
     */
    @Override
    public void accept(final Object o, final Object o1) {
        final PredictionPresenter predictionPresenter = (PredictionPresenter)this.first;
        final Context context = (Context)this.second;
        final Integer n = (Integer)o;
        final Throwable throwable = (Throwable)o1;
        Intrinsics.checkNotNullParameter(predictionPresenter, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // On error, the view shows a connection error and the failure is tagged and reported to
        // Crashlytics; signId, shareHeader and the name, icon and dates on screen are left as they
        // were.
        if (throwable != null) {
            predictionPresenter.view.showConnectionError();
            FirebaseCrashlytics.getInstance().core.setCustomKey("class", "PredictionPresenterImpl,loadSign");
            ErrorReporter.report(throwable);
            return;
        }
        // signId is set before the view is updated, including when n is null.
        predictionPresenter.signId = n;
        String signDates = "";
        String signName;
        // Numbers 1 to 12 map in zodiac order from aries to pisces; any other value, including
        // null, leaves the name empty.
        if (n != null && n == 1) {
            signName = context.getString(R.string.aries);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.aries)");
        }
        else if (n != null && n == 2) {
            signName = context.getString(R.string.taurus);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.taurus)");
        }
        else if (n != null && n == 3) {
            signName = context.getString(R.string.gemini);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.gemini)");
        }
        else if (n != null && n == 4) {
            signName = context.getString(R.string.cancer);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.cancer)");
        }
        else if (n != null && n == 5) {
            signName = context.getString(R.string.leo);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.leo)");
        }
        else if (n != null && n == 6) {
            signName = context.getString(R.string.virgo);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.virgo)");
        }
        else if (n != null && n == 7) {
            signName = context.getString(R.string.libra);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.libra)");
        }
        else if (n != null && n == 8) {
            signName = context.getString(R.string.scorpio);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.scorpio)");
        }
        else if (n != null && n == 9) {
            signName = context.getString(R.string.sagittarius);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.sagittarius)");
        }
        else if (n != null && n == 10) {
            signName = context.getString(R.string.capricorn);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.capricorn)");
        }
        else if (n != null && n == 11) {
            signName = context.getString(R.string.aquarius);
            Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.aquarius)");
        }
        else {
            // Pisces, value 12, is checked here apart from the others, but with the same result as
            // if it were in the chain above.
            signName = "";
            if (n != null) {
                final int intValue = n;
                signName = "";
                if (intValue == 12) {
                    signName = context.getString(R.string.pisces);
                    Intrinsics.checkNotNullExpressionValue(signName, "context.getString(R.string.pisces)");
                }
            }
        }
        // shareHeader keeps the same name the view displays, empty for an unknown number.
        predictionPresenter.shareHeader = signName;
        predictionPresenter.view.setSignName(signName);
        final PredictionView view = predictionPresenter.view;
        // From here on, n must be non-null: the cast in setZodiacIcon and the comparisons below
        // unbox it and throw on null.
        Intrinsics.checkNotNullExpressionValue(n, "sign");
        // The icon receives the raw sign number, so the view must accept the same 1 to 12
        // numbering.
        view.setZodiacIcon((int)n);
        final PredictionView datesView = predictionPresenter.view;
        // Same 1 to 12 mapping for the date-range strings; any other number leaves signDates
        // empty, so setSignDates receives an empty string.
        if (n == 1) {
            signDates = context.getString(R.string.aries_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.aries_date)");
        }
        else if (n == 2) {
            signDates = context.getString(R.string.taurus_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.taurus_date)");
        }
        else if (n == 3) {
            signDates = context.getString(R.string.gemini_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.gemini_date)");
        }
        else if (n == 4) {
            signDates = context.getString(R.string.cancer_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.cancer_date)");
        }
        else if (n == 5) {
            signDates = context.getString(R.string.leo_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.leo_date)");
        }
        else if (n == 6) {
            signDates = context.getString(R.string.virgo_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.virgo_date)");
        }
        else if (n == 7) {
            signDates = context.getString(R.string.libra_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.libra_date)");
        }
        else if (n == 8) {
            signDates = context.getString(R.string.scorpio_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.scorpio_date)");
        }
        else if (n == 9) {
            signDates = context.getString(R.string.sagittarius_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.sagittarius_date)");
        }
        else if (n == 10) {
            signDates = context.getString(R.string.capricorn_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.capricorn_date)");
        }
        else if (n == 11) {
            signDates = context.getString(R.string.aquarius_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.aquarius_date)");
        }
        else if (n == 12) {
            signDates = context.getString(R.string.pisces_date);
            Intrinsics.checkNotNullExpressionValue(signDates, "context.getString(R.string.pisces_date)");
        }
        datesView.setSignDates(signDates);
    }
}
