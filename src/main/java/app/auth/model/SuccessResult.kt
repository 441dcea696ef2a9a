package app.auth.model

class SuccessResult<out T>(override val value: T, val wasReloading: Boolean = false) :
    StatefulModel<T>(true, false, value)
