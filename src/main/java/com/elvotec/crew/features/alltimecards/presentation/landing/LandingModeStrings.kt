/*
 * Maps each landing mode to the string resource used as its title; the exhaustive when forces a
 * branch for any new LandingMode.
 */
package com.elvotec.crew.features.alltimecards.presentation.landing

import com.elvotec.crew.R
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingState.LandingMode

internal val LandingMode.titleRes: Int
    get() = when (this) {
        LandingMode.TimeCards -> R.string.time_cards_all
        LandingMode.TimeOff -> R.string.time_cards_time_offs
        LandingMode.Team -> R.string.worker_team
    }
