/*
 * Turns a name into a personal-day lookup for the presenter's current date, then applies the
 * result to the day view. map reads presenter.date when it is called, so the date must be set
 * before the lookup runs. handle then either shows the feature or reports the failure.
 */
package app.astra.presenter;

import app.astra.view.PersonalDayView;
import com.ixvonia.astra.model.pojo.FeatureItem;
import functions.Mapper;
import functions.ResultHandler;
import reporting.ErrorReporter;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureLoadCallback implements Mapper, ResultHandler {
    public final DayPresenter presenter;

    @Override
    public Object map(Object input) {
        String it = (String) input;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "name");
        Object feature;
        Date date = this.presenter.date;
        // With no date set, map yields null and does not query the repository.
        if (date == null) {
            feature = null;
        } else {
            feature = this.presenter.getRepository().getPersonalDayNumber(it, date);
        }
        return feature;
    }

    @Override
    public void handle(Object value, Object thrown) {
        FeatureItem feature = (FeatureItem) value;
        Throwable error = (Throwable) thrown;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        if (error == null) {
            PersonalDayView personalDayView = this.presenter.view;
            Intrinsics.checkNotNullExpressionValue(feature, "feature");
            personalDayView.showFeature(feature);
            this.presenter.view.hideFab();
            // Progress is hidden only once the presenter's loaded flag is set; otherwise the
            // indicator stays visible after the feature appears.
            if (this.presenter.loaded) {
                this.presenter.view.hideProgress();
                return;
            }
            return;
        }
        // On error the feature is not shown: the view gets the connection error and the throwable
        // goes to the reporter.
        this.presenter.view.showConnectionError();
        ErrorReporter.report(error);
    }

    public FeatureLoadCallback(DayPresenter dayPresenter, int kind) {
        this.presenter = dayPresenter;
    }
}
