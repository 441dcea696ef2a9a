package app.mainthread

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import hj.b_2

/**
 * Reports an error to the observer when not called on the main thread.
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    // Compares loopers, so a background thread with its own Looper still fails.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.c(b_2.b())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
