/*
 * The popup either renders a given HTML string or shows an error.
 */
package ui;

/**
 * The playlist popup.
 */
public interface SpotifyView {

    void showHtml(String html);
    void showError();
}
