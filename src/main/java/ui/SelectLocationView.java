/*
 * Callbacks for the map screen; a place that is found arrives as latitude and longitude.
 */
package ui;

/**
 * The birthplace map screen.
 */
public interface SelectLocationView {

    void onLocationFound(double latitude, double longitude);
    void showProgress();
    void hideProgress();
    void showConnectionError();
}
