/*
 * The map view calls start when ready and destroy when leaving.
 */
package contract;

/**
 * Presenter of the birthplace map screen.
 */
public interface SelectLocationContract {

    void start();
    void destroy();
}
