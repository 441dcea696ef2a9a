package com.elvotec.crew.features.clock.presentation.model

import com.airbnb.epoxy.EpoxyController

/**
 * The builder functions epoxy would generate for the week summary rows: each builds one row model and
 * adds it to the controller.
 */
inline fun EpoxyController.weekSummaryHeader(init: WeekSummaryHeaderModel.() -> Unit) {
    WeekSummaryHeaderModel().apply(init).addTo(this)
}

inline fun EpoxyController.weekSummaryItem(init: WeekSummaryItemModel.() -> Unit) {
    WeekSummaryItemModel().apply(init).addTo(this)
}
