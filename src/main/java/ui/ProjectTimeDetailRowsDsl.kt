package ui

import app.projects.ui.EmptyTimeCostCodeDetailItemModel
import app.projects.ui.TimeCostCodeDetailHeaderItemModel
import app.projects.ui.TimeCostCodeDetailListItemModel
import com.airbnb.epoxy.ModelCollector

/* The worker's project time rows, added to a list as the screen builds them. */

fun ModelCollector.timeCostCodeDetailHeaderItemModel(block: TimeCostCodeDetailHeaderItemModel.() -> Unit) =
    add(TimeCostCodeDetailHeaderItemModel().apply(block))

fun ModelCollector.timeCostCodeDetailListItemModel(block: TimeCostCodeDetailListItemModel.() -> Unit) =
    add(TimeCostCodeDetailListItemModel().apply(block))

fun ModelCollector.emptyTimeCostCodeDetailItemModel(block: EmptyTimeCostCodeDetailItemModel.() -> Unit) =
    add(EmptyTimeCostCodeDetailItemModel().apply(block))
