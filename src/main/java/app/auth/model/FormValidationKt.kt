/*
 * Extension helpers that read and remove form validation markers on a StatefulModel. Each one acts
 * only when the receiver is a FailResult whose error is a FormValidationError; any other state
 * gives null, false or the receiver unchanged. The removal helpers rebuild the FailResult with the
 * same value and wasReloading, so callers get a new instance only when a marker is actually
 * removed.
 */
package app.auth.model

import com.elvotec.core.presentation.model.FormValidationError

fun StatefulModel<*>.validationErrorsFor(vararg result: Marker): Marker? {
    return if (this is FailResult<*>) {
        val error = this.error
        if (error is FormValidationError) {
            error.firstOf(*result)
        } else {
            null
        }
    } else {
        null
    }
}

fun StatefulModel<*>.containsError(result: Marker): Boolean {
    return if (this is FailResult<*>) {
        val error = this.error
        if (error is FormValidationError) {
            error.results.contains(result)
        } else {
            false
        }
    } else {
        false
    }
}

fun StatefulModel<*>.hasValidationError(): Boolean {
    return if (this is FailResult<*>) {
        val error = this.error
        if (error is FormValidationError) {
            error.results.isNotEmpty()
        } else {
            false
        }
    } else {
        false
    }
}

fun StatefulModel<*>.containsAnyError(vararg result: Marker): Boolean {
    return if (this is FailResult<*>) {
        val error = this.error
        if (error is FormValidationError) {
            error.results.any { it in result }
        } else {
            false
        }
    } else {
        false
    }
}

/**
 * Filtering into a LinkedHashSet keeps the remaining markers in their order; removing the last one
 * still leaves a FailResult, whose hasValidationError then returns false.
 */
@Suppress("UNCHECKED_CAST")
fun <S : StatefulModel<*>, M : Marker> S.withoutError(result: M): S {
    return if (this is FailResult<*>) {
        val error = this.error
        if (error is FormValidationError && error.results.contains(result)) {
            FailResult(FormValidationError(error.results.filterNotTo(LinkedHashSet()) { it == result }), value, wasReloading) as S
        } else {
            this
        }
    } else {
        this
    }
}

fun StatefulModel<*>.withoutAnyError(vararg result: Marker): StatefulModel<*> {
    return if (this is FailResult<*>) {
        val error = this.error
        if (error is FormValidationError && error.results.any { it in result }) {
            // For markers {A, B, C} and arguments A and C, the rebuilt error holds only {B}.
            FailResult(FormValidationError(error.results.filterNotTo(LinkedHashSet()) { it in result }), value, wasReloading)
        } else {
            this
        }
    } else {
        this
    }
}
