/*
 * The popup calls loadTracks with a sign id, then onDestroy when closing.
 */
package contract;

/**
 * Presenter of the playlist popup.
 */
public interface SpotifyContract {

    void loadTracks(int signId);
    void onDestroy();
}
