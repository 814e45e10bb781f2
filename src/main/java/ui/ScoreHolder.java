/*
 * A row shows a number through showScore and a text through showCapitalized.
 */
package ui;

/**
 * One score row of a horoscope.
 */
public interface ScoreHolder {

    void showScore(int score);
    void showCapitalized(String text);
}
