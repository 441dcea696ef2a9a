package app.rx

/**
 * Collects the success and error callbacks of one subscription.
 */
class ResultHandlerBuilder<T> {
    var resultHandler: ((T) -> Unit)? = null
        private set
    var errorHandler: ((Throwable) -> Unit)? = null
        private set

    fun onResult(handler: (T) -> Unit) {
        resultHandler = handler
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }
}
