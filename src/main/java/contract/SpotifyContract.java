package contract;

/**
 * Presenter of the playlist popup; onCreate is the name the horoscope page calls.
 */
public interface SpotifyContract {

    void loadTracks(int signId);
    void onDestroy();

    default void onCreate(int signId) {
        loadTracks(signId);
    }
}
