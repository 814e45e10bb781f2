package ui;

/**
 * The sign match screen; the default members are the names the match result handler calls.
 */
public interface MatchView {

    void showProgress();
    void hideProgress();
    void showConnectionError();
    void showResult(int sign1, int sign2, int score);

    default void showCompatibility(int sign1, int sign2, int score) {
        showResult(sign1, sign2, score);
    }

    default void showCompatibilityError() {
        showConnectionError();
    }
}
