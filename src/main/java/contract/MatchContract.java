/*
 * The view calls checkCompatibility with two sign ints, then onDestroy when leaving.
 */
package contract;

/**
 * Presenter of the sign match screen.
 */
public interface MatchContract {

    void checkCompatibility(int firstSign, int secondSign);
    void onDestroy();
}
