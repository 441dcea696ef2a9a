package com.elvotec.crew.features.notifications.data.fcm

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.app.Application
import app.cache.AppStateNotifier
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.cache2.ProcessLifecycle
import app.rx.ResultHandlerBuilder
import app.util.toSingle

/**
 * A manager object which requests FCM tokens and publishes them to its
 * consumers through the public [tokenStream] property.
 *
 * Tokens can arrive:
 *   1. Whenever FCM issues a new token. This case is handled by
 *      [NotificationsService.onNewToken].
 *   2. From an explicit token request made when the app comes to the
 *      foreground. This case is handled by [onLifecycleChanged].
 *
 * The explicit request is skipped once a token has been published, and a
 * pending request is cancelled when the app goes to the background.
 */
class PushTokenManager(
    application: Application,
    appStateNotifier: AppStateNotifier,
) : PushTokenProvider {
    private val tokenSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var subscription: Disposable? = null

    override val tokenStream: Observable<String> = tokenSubject.hide()

    init {
        // Tokens that NotificationsService broadcasts after construction feed the same stream as
        // the foreground requests.
        NotificationsService.subscribeToTokens(application) { token ->
            tokenSubject.onNext(token)
        }
        appStateNotifier.appState()
            .subscribe { onLifecycleChanged(it) }
    }

    private fun onLifecycleChanged(state: ProcessLifecycle) {
        when (state) {
            // Disposing the in-flight request and clearing it means the next foreground event can
            // start a fresh request.
            ProcessLifecycle.Backgrounded -> clearRequest()
            ProcessLifecycle.Foregrounded -> {
                if (!tokenSubject.hasValue()) {
                    requestToken()
                }
            }
        }
    }

    private fun clearRequest() {
        subscription?.dispose()
        subscription = null
    }

    private fun requestToken() {
        // At most one request is in flight. Foreground events that arrive while a request is
        // pending are ignored.
        when (subscription != null) {
            true -> Unit
            false -> {
                val tokenSingle = FirebaseMessaging.getInstance()
                    .token
                    .toSingle()
                val handlers = ResultHandlerBuilder<String>()
                handlers.onResult { onTokenFetched(it) }
                handlers.onError { onTokenError(it) }
                val onResult = handlers.resultHandler
                    ?: throw IllegalStateException("onResult was not invoked to provide a handler")
                val onError = handlers.errorHandler
                // the error handler is optional
                subscription = if (onError != null) {
                    tokenSingle.subscribe({ onResult(it) }, { onError(it) })
                } else {
                    tokenSingle.subscribe { onResult(it) }
                }
            }
        }
    }

    private fun onTokenError(error: Throwable) {
        // On failure nothing is published. Clearing the subscription lets the next foreground
        // event retry.
        subscription = null
    }

    private fun onTokenFetched(token: String) {
        // The subscription is cleared before publishing, so consumers that react to the token see
        // no pending request.
        subscription = null
        tokenSubject.onNext(token)
    }
}
