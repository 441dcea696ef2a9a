package app.util

import com.elvotec.core.domain.model.DataUnavailableError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Cancellable
import com.google.android.gms.tasks.Task as j_2

/**
 * Returns an RxJava [Single] that emits the result of the translated [j_2]
 * or propagates a failure if the created task fails.
 * [disposable] can be used to dispose the operation
 */
fun <T : Any> j_2<T>.toSingle(disposable: Cancellable? = null): Single<T> =
    Single.create { emitter: SingleEmitter<T> ->
        addOnCompleteListener { task ->
            emitTaskResult(task, emitter)
        }
        disposable?.let(emitter::setCancellable)
    }

private fun <T : Any> emitTaskResult(task: j_2<T>, emitter: SingleEmitter<T>) {
    // Branch order matters. A canceled task, or a disposed emitter, emits nothing, so the single
    // never completes.
    when {
        task.isCanceled -> {
            // Skip
        }
        emitter.isDisposed -> {
            // Skip
        }
        !task.isComplete -> {
            emitter.onError(IllegalStateException("Task $task is not complete"))
        }
        !task.isSuccessful -> {
            emitter.onError(task.exception ?: IllegalStateException("Task failed but has no exception"))
        }
        // A successful task with a null result ends in DataUnavailableError, because the single
        // cannot carry null.
        task.result != null -> {
            emitter.onSuccess(task.result!!)
        }
        else -> {
            emitter.onError(DataUnavailableError)
        }
    }
}
