/*
 * An exception that bundles validation errors. Its message joins their labels with commas.
 */
package com.elvotec.crew.features.teams.action.confirm

import app.teams.route.InputValidationError

class InputValidationErrors(val errors: List<InputValidationError>) : RuntimeException() {
    override val message: String = errors.joinToString { it.label }
}
