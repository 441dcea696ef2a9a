package app.auth.model

/**
 * The state of a request: empty, loading, success or failure.
 */
abstract class StatefulModel<out T>(
    val enabled: Boolean,
    val readOnly: Boolean,
    open val value: T?
) {
    operator fun invoke(): T? = value
}

/** True while nothing was requested yet or the last request failed. */
val StatefulModel<*>.shouldLoad: Boolean get() = this === EmptyItemModel || this is FailResult<*>
