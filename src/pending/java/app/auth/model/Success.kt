/*
 * Successful Async result; invoking the instance returns the wrapped value.
 */
package app.auth.model

data class Success(private val value: Any?, private val wasReloading: Boolean = false) :
    Async(true, false, value) {
    override operator fun invoke(): Any? = value
}
