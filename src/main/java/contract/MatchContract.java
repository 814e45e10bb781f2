package contract;

/**
 * Presenter of the sign match screen; the default members are the names the fragment and its click
 * listener call.
 */
public interface MatchContract {

    void match(int firstSign, int secondSign);
    void onDestroy();

    default void checkCompatibility(int firstSign, int secondSign) {
        match(firstSign, secondSign);
    }

    default void onPositionsSelected(int firstSign, int secondSign) {
        match(firstSign, secondSign);
    }
}
