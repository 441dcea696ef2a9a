/*
 * An exception carrying a set of Marker results as its message; firstOf returns the first held
 * result found among the given markers.
 */
package com.elvotec.core.presentation.model

import app.auth.model.Marker

class FormValidationError(val results: Set<Marker>) : RuntimeException(results.toString()) {

    constructor(result: Marker) : this(setOf(result))

    fun firstOf(vararg result: Marker): Marker? {
        return results.firstOrNull { it in result }
    }
}
