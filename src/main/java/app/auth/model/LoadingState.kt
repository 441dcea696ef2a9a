package app.auth.model

/**
 * A request in flight; [value] keeps the last known value while it reloads.
 */
class LoadingState<out T>(override val value: T? = null, val wasReloading: Boolean = false) :
    StatefulModel<T>(false, false, value)
