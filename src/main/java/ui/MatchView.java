/*
 * Callbacks for the match screen; showCompatibility receives both signs and a score.
 */
package ui;

/**
 * The sign match screen.
 */
public interface MatchView {

    void showProgress();
    void hideProgress();
    void showConnectionError();
    void showCompatibility(int sign1, int sign2, int score);
}
