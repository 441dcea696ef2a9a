package app.auth.model

class FailResult<out T>(
    val error: Throwable = Throwable(),
    override val value: T? = null,
    val wasReloading: Boolean = false
) : StatefulModel<T>(true, true, value)
