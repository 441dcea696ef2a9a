/*
 * Turns results delivered by platform callbacks into one Rx stream that many subscribers can
 * share. getSharedResult lazily builds a single shared Observable over a PublishSubject. That
 * stream first emits any result stored while nothing was listening. publish either emits to live
 * subscribers or stores the result as pending. When the shared upstream ends, the doFinally step
 * clears the stream and its dependencies, so the next call builds a fresh one. addDependency may
 * be called only while that stream exists.
 */
package app.callbacks

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Handles an asynchronous platform request/result flow.
 */
abstract class ResultHandler(
    private val name: String
) {

    fun getSharedResult(): Observable<*> {
        if (sharedResult == null) {
            sharedResult =
                publisher
                    .startWith(Observable.defer<Any> {
                        val pendingResult = pendingResult
                        if (pendingResult != null) {
                            logger.d("$name: publishing pending result")
                            // Cleared so that a later subscription does not replay the same result
                            // again.
                            this@ResultHandler.pendingResult = null
                            Observable.just<Any>(pendingResult)
                        } else {
                            Observable.empty<Any>()
                        }
                    })
                    .doOnSubscribe { disposable ->
                        logger.d("$name: subscribing")
                        // Hook for subclasses. By the time it runs, sharedResult is set, so
                        // addDependency may be called from here.
                        onSubscribed()
                    }
                    .doFinally {
                        // Runs when the shared upstream completes, errors, or loses its last
                        // subscriber. It resets state for the next getSharedResult call.
                        dispose()
                    }
                    .share()
        }
        return sharedResult!!
    }

    private fun dispose() {
        logger.d("$name: disposing")
        this.sharedResult = null
        // clear disposes every held dependency but leaves the container usable, so it can be
        // filled again after resubscribing.
        this.disposables?.clear()
    }

    protected open fun onSubscribed() = Unit

    protected fun publish(result: Any) {
        // If we haven't subscribed yet, store the result and replay it when we subscribe
        val sharedResult = sharedResult
        // Results published while nothing is subscribed would otherwise be lost. Only the latest
        // is kept.
        if (sharedResult == null || !publisher.hasObservers()) {
            pendingResult = result
        } else {
            publisher.onNext(result)
        }
    }

    protected fun addDependency(disposable: Disposable) {
        val sharedResult = sharedResult
        // This is a precondition. It throws IllegalStateException unless getSharedResult has built
        // the stream and it has not yet been disposed.
        check(sharedResult != null) { "Dependencies cannot be added before ResultHandler.onSubscribed() is invoked" }
        getOrCreateDisposables().add(disposable)
    }

    private val logger
        get() = timber.log.Timber.tag("ResultPublisher")

    private var disposables: CompositeDisposable? = null

    private fun getOrCreateDisposables(): CompositeDisposable =
        disposables
            ?: CompositeDisposable()
                .also { disposables = it }

    private var sharedResult: Observable<*>? = null

    private var pendingResult: Any? = null

    private val publisher: Subject<Any> = PublishSubject.create()
}
