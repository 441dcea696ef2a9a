package app.config

/**
 * The body the server sends with an error status.
 */
data class ErrorBody(
    val type: String? = null,
    val message: String? = null,
    val elvotec_code: Int? = null,
    val error_code: Int? = null,
    val field_hints: Map<String, Any>? = null,
)
