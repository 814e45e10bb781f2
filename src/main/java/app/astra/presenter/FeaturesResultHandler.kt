/*
 * Ends a features load on one presenter. Success stores the list, starts the view and shrinks the
 * button. It hides progress only when the presenter is already loaded. Failure shows an error and
 * reports it.
 */
package app.astra.presenter

import com.ixvonia.astra.model.pojo.FeatureItem
import functions.ResultHandler
import reporting.ErrorReporter

/**
 * Shows the loaded numerology features, or an error. Code 0 is the date path and 1 the unlock
 * path; both end the same way.
 */
class FeaturesResultHandler(
    private val presenter: FeaturesPresenter,
    private val code: Int
) : ResultHandler {

    @Suppress("UNCHECKED_CAST")
    override fun handle(value: Any?, thrown: Any?) {
        val error = thrown as Throwable?
        if (error == null) {
            // A null list is stored as is.
            presenter.features = value as List<FeatureItem>?
            presenter.view.start()
            presenter.view.shrinkFab()
            // As on the personal day screen, loading is hidden once the presenter is unlocked.
            if (presenter.loaded) {
                presenter.view.hideProgress()
            }
        } else {
            presenter.view.showError()
            // The error is shown before it is reported.
            ErrorReporter.report(error)
        }
    }
}
