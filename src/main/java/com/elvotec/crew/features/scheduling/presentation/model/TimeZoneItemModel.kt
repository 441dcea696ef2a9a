/*
 * Epoxy value-field model that shows the time zone's displayId text under a fixed time-zone title
 * and clock icon.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.content.Context
import app.auth.model.ValueFieldModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R
import app.ui.helpers.displayId
import java.util.TimeZone

@EpoxyModelClass
abstract class TimeZoneItemModel :
    ValueFieldModel(R.string.field_title_time_zone, R.drawable.ic_clock_11x11, false) {
    /**
     * Lateinit, so it must be set before createValueText runs, or reading it throws.
     */
    @EpoxyAttribute @set:JvmName("timeZone") lateinit var timeZone: TimeZone

    override fun createValueText(context: Context): CharSequence = timeZone.displayId()
}
