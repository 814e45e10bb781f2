package ui;

/**
 * The playlist popup; showContent is the name the playlist result handler calls.
 */
public interface SpotifyView {

    void showHtml(String html);
    void showError();

    default void showContent(String html) {
        showHtml(html);
    }
}
