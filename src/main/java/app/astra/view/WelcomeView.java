/*
 * Calls the profile form's presenter makes: progress, errors, finishing with a result, and three
 * birthplace text states.
 */
package app.astra.view;

/**
 * The profile form.
 */
public interface WelcomeView {

    void showProgress();
    void hideProgress();
    void showConnectionError();
    void finishWithResult();
    void showPlaceOfBirth(String place);
    void showPlaceOfBirthLoading();
    void showPlaceOfBirthUnknown();
}
