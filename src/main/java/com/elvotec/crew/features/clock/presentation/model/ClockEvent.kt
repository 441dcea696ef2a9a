/*
 * Closed set of parcelable clock events; each case is a stateless object, so a when over
 * ClockEvent can be exhaustive.
 */
package com.elvotec.crew.features.clock.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable clock events, each a single instance.
 */
sealed class ClockEvent : Parcelable {

    @Parcelize
    object ClockOut : ClockEvent()

    @Parcelize
    object TagProjects : ClockEvent()

    @Parcelize
    object EndBreak : ClockEvent()

    @Parcelize
    object RestBreak : ClockEvent()

    @Parcelize
    object StartBreak : ClockEvent()
}
