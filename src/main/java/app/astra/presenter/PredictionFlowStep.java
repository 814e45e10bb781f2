/*
 * Steps of the reactive chain that resolves and shows a prediction, chosen by the method code
 * passed to the constructor. In map, code 2 recovers from a missing saved sign by zipping the
 * stored birthday and location. Code 3 asks the service for the moon sign from that pair and hands
 * the result to PredictionMapper code 4. Any other map code saves a resolved sign and emits its
 * index. In handle, code 0 shows a loaded prediction and any other code records whether the sign
 * was selected.
 */
package app.astra.presenter;

import app.astra.view.PredictionView;
import com.ixvonia.astra.model.pojo.Location;
import com.ixvonia.astra.model.pojo.Prediction;
import com.ixvonia.astra.model.pojo.Sign;
import repository.PredictionService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import functions.Mapper;
import functions.ResultHandler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import reporting.ErrorReporter;
import signs.SignIndex;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import tuples.ValuePair;

import java.util.Date;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PredictionFlowStep implements ResultHandler, Mapper {
    public final int method;
    public final PredictionPresenter presenter;

    @Override
    public Object map(Object input) {
        // map and handle switch on the same field with different codes: map knows 2, 3 and a
        // default, handle knows 0 and a default, so a code means different things on each side.
        switch (this.method) {
            case 2: {
                Throwable it = (Throwable) input;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(it, "error");
                Single next;
                // Only a SignNotSavedException triggers recovery; any other error is re-emitted
                // unchanged as a failed Single, so the downstream handler still sees it.
                if (it instanceof SignNotSavedException) {
                    // TransportContextReader.DEFAULT combines the two stored values into a
                    // ValuePair of birth date and location, which code 3 then unpacks.
                    Single zipped = Single.zip(this.presenter.getPreferences().getBirthday(), this.presenter.getPreferences().getLocation(), TransportContextReader.DEFAULT);
                    PredictionFlowStep step = new PredictionFlowStep(this.presenter, 3);
                    Objects.requireNonNull(zipped);
                    next = new SingleFlatMap<>(zipped, step);
                } else {
                    Supplier supplier = Functions.justSupplier(it);
                    next = new SingleError<>(supplier);
                }
                return next;
            }
            case 3: {
                ValuePair pair = (ValuePair) input;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(pair, "pair");
                PredictionService service = this.presenter.service;
                Object first = pair.first;
                Intrinsics.checkNotNullExpressionValue(first, "pair.first");
                // The moon sign is looked up from the birth date and the birth location's
                // coordinates; its result flows into PredictionMapper code 4, which saves it as
                // the secondary sign.
                Single signCallback = service.findMoonSign((Date) first, ((Location) pair.second).getLat(), ((Location) pair.second).getLon());
                PredictionMapper predictionMapper = new PredictionMapper(this.presenter, 4);
                Objects.requireNonNull(signCallback);
                return new SingleFlatMap<>(signCallback, predictionMapper);
            }
            default: {
                Sign it = (Sign) input;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(it, "sign");
                // The sign is turned into its index before saving, and that index is emitted only
                // after the save completes, so the next step receives an Integer instead of the
                // Sign; a failed save surfaces as the Single's error.
                int signIndex = SignIndex.of(it.getSign());
                return this.presenter.getPreferences().saveSign(signIndex).andThen(Single.just(signIndex));
            }
        }
    }

    @Override
    public void handle(Object value, Object thrown) {
        switch (this.method) {
            case 0: {
                Prediction prediction = (Prediction) value;
                Throwable error = (Throwable) thrown;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                if (error == null) {
                    // The prediction is stored on the presenter before the view is updated, so
                    // later presenter calls see the loaded value.
                    this.presenter.prediction = prediction;
                    this.presenter.view.start();
                    this.presenter.view.showDescription();
                    this.presenter.view.showPercents();
                    this.presenter.view.showSpeechButton();
                    this.presenter.view.hideProgress();
                    PredictionView predictionView = this.presenter.view;
                    String description = prediction.getDescription();
                    // A missing description is shown as an empty string and is not passed to the
                    // view as null.
                    if (description == null) {
                        description = "";
                    }
                    predictionView.showDescription(description);
                    this.presenter.view.showContent();
                    return;
                }
                this.presenter.view.showConnectionError();
                // A custom key is set before reporting, so the crash record names the presenter
                // method that failed.
                FirebaseCrashlytics.getInstance().core.setCustomKey("class", "PredictionPresenterImpl,loadData");
                ErrorReporter.report(error);
                return;
            }
            default: {
                Boolean showed = (Boolean) value;
                Throwable error = (Throwable) thrown;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                // On error the selection flag keeps its previous value, and nothing is shown or
                // reported.
                if (error == null) {
                    Intrinsics.checkNotNullExpressionValue(showed, "showed");
                    this.presenter.signSelected = showed;
                    return;
                }
                return;
            }
        }
    }

    public PredictionFlowStep(PredictionPresenter predictionPresenter, int kind) {
        this.method = kind;
        this.presenter = predictionPresenter;
    }
}
