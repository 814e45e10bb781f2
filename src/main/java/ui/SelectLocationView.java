package ui;

/**
 * The birthplace map screen. views.SelectLocationView is the same interface.
 */
public interface SelectLocationView {

    void onLocationFound(double latitude, double longitude);
    void showProgress();
    void hideProgress();
    void showConnectionError();

    default void showLoading() {
        showProgress();
    }
}
