package app.mainthread

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Reports an error to the observer when not called on the main thread.
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    // Compares loopers, so a background thread with its own Looper still fails.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposable.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
