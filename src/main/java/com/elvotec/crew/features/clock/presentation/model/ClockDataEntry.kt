/*
 * Singleton result holder that passes a result on only when it is a SelectionState.
 */
package com.elvotec.crew.features.clock.presentation.model

import kotlinx.parcelize.Parcelize
import app.auth.model.ResultHolder
import timecard.ui.SelectionState

/**
 * Result holder that accepts [SelectionState] results.
 */
@Parcelize
object ClockDataEntry : ResultHolder() {
    override fun transform(data: Any): SelectionState? {
        // Any other type yields null instead of throwing.
        return data as? SelectionState
    }
}
