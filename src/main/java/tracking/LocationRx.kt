/*
 * Holds Rx helpers. One moves emissions onto the Android main thread. The other runs an action
 * once on the io scheduler, ignores completion, sends any error to ErrorLogger and returns a
 * Disposable that cancels the work.
 */
package tracking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action

object LocationRx {

fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> {
    return observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
}

fun subscribeAndLogErrors(action: Action): io.reactivex.rxjava3.disposables.Disposable {
    return io.reactivex.rxjava3.core.Completable
            .fromAction(action)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe({}, ErrorLogger)
}
}
