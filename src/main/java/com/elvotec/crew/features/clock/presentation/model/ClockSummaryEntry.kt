/*
 * Singleton result holder that passes a result on only when it is a BreakState.
 */
package com.elvotec.crew.features.clock.presentation.model

import kotlinx.parcelize.Parcelize
import app.auth.model.ResultHolder
import timecard.ui.BreakState

/**
 * Result holder that accepts [BreakState] results.
 */
@Parcelize
object ClockSummaryEntry : ResultHolder() {
    override fun transform(data: Any): BreakState? {
        // Any other type yields null instead of throwing.
        return data as? BreakState
    }
}
