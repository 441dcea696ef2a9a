package app.auth.model

/**
 * Sealed, so subclasses must live in this package and module.
 */
sealed class StatefulModel(
    val enabled: Boolean,
    val readOnly: Boolean,
    open val value: Any?
)
