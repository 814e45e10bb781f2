package ui;

/**
 * One score row of a horoscope. app.view.PercentPredictionView is the same interface.
 */
public interface ScoreHolder {

    void showScore(int score);
    void showCapitalized(String text);
}
