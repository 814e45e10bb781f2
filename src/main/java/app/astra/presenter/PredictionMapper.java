/*
 * Steps of the prediction chain that translate a prediction and resolve the sun sign, chosen by
 * the method code given at construction. Code 0 translates the trimmed description and each score
 * name, then lets CallbackAdapter merge both results with the original prediction. Code 2 recovers
 * from a missing saved sign through the stored birthday and location. Code 3 asks for the sun sign
 * and passes it to PredictionFlowStep code 4, which saves it with saveSign; other codes save a
 * sign as the secondary sign. handle puts a loaded name into the greeting text.
 */
package app.astra.presenter;

import app.astra.view.PredictionView;
import app.callback.CallbackAdapter;
import com.ixvonia.astra.model.pojo.Location;
import com.ixvonia.astra.model.pojo.Prediction;
import com.ixvonia.astra.model.pojo.Score;
import com.ixvonia.astra.model.pojo.Sign;
import repository.PredictionService;
import kotlin.collections.CollectionsKt;
import functions.Mapper;
import functions.ResultHandler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleError;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import signs.SignIndex;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.text.StringsKt;
import tuples.ValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PredictionMapper implements Mapper, ResultHandler {
    public final int method;
    public final PredictionPresenter presenter;

    @Override
    public Object map(Object input) {
        switch (this.method) {
            case 0: {
                Prediction prediction = (Prediction) input;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(prediction, "prediction");
                String description = prediction.getDescription();
                if (description == null) {
                    description = "";
                }
                // The description is trimmed before translation so surrounding whitespace is not
                // sent; a null description was already replaced by an empty string above.
                String string = StringsKt.trim(description).toString();
                Iterable scores = prediction.getScores();
                // The list is presized to the score count when scores is a Collection, otherwise
                // to 10; names are added in the order the scores are iterated.
                ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scores, 10));
                for (Score score : (Iterable<Score>) scores) {
                    names.add(score.getName());
                }
                // Both translations are joined in one zip, so a failure in either fails the whole
                // step and no partial result is emitted.
                return Single.zip(this.presenter.getTranslator().translate(string), this.presenter.getTranslator().translateList(names), new CallbackAdapter(prediction));
            }
            case 2: {
                Throwable error = (Throwable) input;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(error, "error");
                Single next;
                if (error instanceof SignNotSavedException) {
                    // FileContentsReader.DEFAULT builds the same birth date and location pair that
                    // code 3 below unpacks.
                    Single zipped = Single.zip(this.presenter.getPreferences().getBirthday(), this.presenter.getPreferences().getLocation(), FileContentsReader.DEFAULT);
                    PredictionMapper step = new PredictionMapper(this.presenter, 3);
                    Objects.requireNonNull(zipped);
                    next = new SingleFlatMap<>(zipped, step);
                } else {
                    Supplier supplier = Functions.justSupplier(error);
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
                // This branch asks for the sun sign, where the matching branch in
                // PredictionFlowStep asks for the moon sign; the sign found here is saved by
                // PredictionFlowStep code 4 through saveSign.
                Single signCallback = service.findSunSign((Date) first, ((Location) pair.second).getLat(), ((Location) pair.second).getLon());
                PredictionFlowStep predictionFlowStep = new PredictionFlowStep(this.presenter, 4);
                Objects.requireNonNull(signCallback);
                return new SingleFlatMap<>(signCallback, predictionFlowStep);
            }
            default: {
                Sign sign = (Sign) input;
                Intrinsics.checkNotNullParameter(this.presenter, "this$0");
                Intrinsics.checkNotNullParameter(sign, "sign");
                int signIndex = SignIndex.of(sign.getSign());
                // The secondary sign index is emitted only after the save completes; a failed save
                // surfaces as the Single's error.
                return this.presenter.getPreferences().saveSecondarySign(signIndex).andThen(Single.just(signIndex));
            }
        }
    }

    @Override
    public void handle(Object value, Object thrown) {
        String str = (String) value;
        Throwable th = (Throwable) thrown;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        // On error the greeting is left as it was, and the failure is neither shown nor reported.
        if (th == null) {
            PredictionView predictionView = this.presenter.view;
            Intrinsics.checkNotNullExpressionValue(str, "name");
            predictionView.setHelloText(str);
        }
    }

    public PredictionMapper(PredictionPresenter predictionPresenter, int kind) {
        this.method = kind;
        this.presenter = predictionPresenter;
    }
}
