package app.rx

import io.reactivex.rxjava3.disposables.Disposable

/**
 * A disposable that runs [action] when disposed.
 */
fun disposableFrom(action: () -> Unit): Disposable = Disposable.fromAction(action)
