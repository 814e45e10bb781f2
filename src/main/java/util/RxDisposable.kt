/*
 * Shared Rx plumbing for presenters. The two schedule methods move subscription work to the io
 * pool and deliver results on the main thread. disposeAll ends a list of subscriptions and empties
 * it. handleError passes errors to ErrorReporter.
 */
package util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import reporting.ErrorReporter

/**
 * The presenters' Rx helpers: work runs on the io scheduler and its result arrives later on the
 * main thread; subscriptions are disposed together; errors go to the one error helper.
 */
object RxDisposable {

    fun <T : Any> scheduleSingle(single: Single<T>): Single<T> {
        // subscribeOn picks where the source runs and observeOn picks where downstream callbacks
        // run, so subscribers may touch views.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun scheduleCompletable(completable: Completable): Completable {
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun disposeAll(subscriptions: MutableList<Disposable>) {
        subscriptions.forEach { it.dispose() }
        // Clearing after disposing lets the same list gather new subscriptions without holding
        // ended ones.
        subscriptions.clear()
    }

    fun disposeSingle(subscription: Disposable?) {
        subscription?.dispose()
    }

    fun handleError(error: Throwable) {
        ErrorReporter.report(error)
    }
}
