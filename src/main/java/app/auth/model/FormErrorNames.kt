package app.auth.model

/* A request's validation errors under the names the project-time rule group's new-group form reads them by. */

/** True when the request failed validation with [error]. */
fun StatefulModel<*>.contains(error: Marker) = containsError(error)

val StatefulModel<*>.hasValidationError: Boolean get() = hasValidationError()
