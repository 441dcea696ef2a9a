package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Work off the main thread, results on it. */
object RxActions {
    fun <T : Any> applySchedulers(source: Observable<T>): Observable<T> = source.applySchedulers()

    fun applyCompletableSchedulers(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
