package app.astra.view;

/**
 * The profile form; the default members are the presenter's names for the activity's members.
 */
public interface WelcomeView {

    void showProgress();
    void hideProgress();
    void showConnectionError();
    void finishWithResult();
    void showPlaceOfBirth(String place);
    void showPlaceOfBirthLoading();
    void showPlaceOfBirthUnknown();

    default void openMain() {
        finishWithResult();
    }

    default void showLocationLoading() {
        showPlaceOfBirthLoading();
    }

    default void showAddress(String address) {
        showPlaceOfBirth(address);
    }

    default void showAddressError() {
        showPlaceOfBirthUnknown();
    }
}
