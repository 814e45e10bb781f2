package contract;

/**
 * Presenter of the birthplace map screen. presenters.LocationPresenter is the same interface.
 */
public interface SelectLocationContract {

    void start();
    void destroy();
}
