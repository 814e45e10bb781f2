package app.astra.presenter;

import app.astra.view.PersonalDayView;
import com.ixvonia.astra.model.pojo.FeatureItem;
import functions.Mapper;
import functions.ResultHandler;
import reporting.ErrorReporter;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads a feature by name for the presenter's current date, then shows the result or an error.
 */
public final class FeatureLoadCallback implements Mapper, ResultHandler {
    public final DayPresenter this$0;

    @Override
    public Object map(Object input) {
        String it = (String) input;
        Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "name");
        Object feature;
        Date date = this.this$0.date;
        // With no date set yet, the name maps to null and the service is not queried.
        if (date == null) {
            feature = null;
        } else {
            feature = this.this$0.getRepository().getPersonalDayNumber(it, date);
        }
        return feature;
    }

    @Override
    public void handle(Object value, Object thrown) {
        FeatureItem feature = (FeatureItem) value;
        Throwable error = (Throwable) thrown;
        Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        if (error == null) {
            PersonalDayView personalDayView = this.this$0.view;
            Intrinsics.checkNotNullExpressionValue(feature, "feature");
            personalDayView.showFeature(feature);
            this.this$0.view.hideFab();
            // The loading indicator is hidden only once the presenter is marked loaded; otherwise
            // it stays up.
            if (this.this$0.loaded) {
                this.this$0.view.hideProgress();
                return;
            }
            return;
        }
        this.this$0.view.showConnectionError();
        ErrorReporter.report(error);
    }

    public FeatureLoadCallback(DayPresenter dayPresenter, int kind) {
        this.this$0 = dayPresenter;
    }
}
