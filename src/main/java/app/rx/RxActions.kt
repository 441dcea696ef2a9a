package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.cache.AppStateNotifier

/** Work off the main thread, results on it. */
object RxActions {
    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> = source.applySchedulers()

    fun applyCompletableSchedulers(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The source's latest value again on every change of the app's state (foreground, background), on the main thread. */
    fun <T : Any> bindToAppState(source: Observable<T>, appStateNotifier: AppStateNotifier): Observable<T> =
        Observable.combineLatest(source, appStateNotifier.appState()) { value, _ -> value }.observeOn(AndroidSchedulers.mainThread())

    fun schedule(source: Completable): Completable = applyCompletableSchedulers(source)

    /** A disposable that runs [action] once, when it is disposed (a screen's clean-up with its other subscriptions). */
    fun fromRunnable(action: () -> Unit): Disposable = Disposable.fromAction(action)

    fun create(action: () -> Unit): Disposable = fromRunnable(action)
}
