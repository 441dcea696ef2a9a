package com.elvotec.crew.features.teams.action.confirm

import app.teams.route.Labeled

class InputValidationErrors(val errors: List<Labeled>) : RuntimeException() {
    /**
     * Labels are joined with ", "; an empty list gives an empty message.
     */
    override val message: String = errors.joinToString { it.label }
}
