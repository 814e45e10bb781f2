/*
 * Helpers for the welcome presenter. map stores a resolved sign as the secondary sign index and
 * returns the save operation. handle shows the resolved birthplace address, or an unknown-place
 * message when the lookup failed.
 */
package app.astra.presenter;

import app.astra.view.WelcomeView;
import com.ixvonia.astra.model.pojo.Sign;
import functions.Mapper;
import functions.ResultHandler;
import reporting.ErrorReporter;
import signs.SignIndex;
import kotlin.jvm.internal.Intrinsics;

public final class SignAddressStep implements ResultHandler, Mapper {
    public final WelcomePresenter presenter;

    @Override
    public Object map(Object input) {
        Sign it = (Sign) input;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "sign");
        return this.presenter.getPreferences().saveSecondarySign(SignIndex.of(it.getSign()));
    }

    @Override
    public void handle(Object value, Object thrown) {
        String address = (String) value;
        Throwable error = (Throwable) thrown;
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        if (error == null) {
            WelcomeView welcomeView = this.presenter.view;
            Intrinsics.checkNotNullExpressionValue(address, "address");
            welcomeView.showPlaceOfBirth(address);
        } else {
            this.presenter.view.showPlaceOfBirthUnknown();
            ErrorReporter.report(error);
        }
    }

    public SignAddressStep(WelcomePresenter welcomePresenter, int kind) {
        this.presenter = welcomePresenter;
    }
}
