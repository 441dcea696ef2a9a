/*
 * Hands false, false and value to StatefulModel; isReloading stays here only.
 */
package app.auth.model

data class Loading(
    val value: Any? = null,
    val isReloading: Boolean = false
) : StatefulModel(false, false, value)
