package tracking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action

fun <T> Observable<T>.observeOnMainThread(): Observable<T> {
    return W(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.e())
}

/**
 * The first callback does nothing; any Throwable goes to ErrorLogger.
 */
fun subscribeAndLogErrors(action: Action): io.reactivex.rxjava3.disposables.Disposable {
    return io.reactivex.rxjava3.core.Completable
            .j(action)
            .s(io.reactivex.rxjava3.schedulers.Schedulers.d())
            .q({}, ErrorLogger)
}
