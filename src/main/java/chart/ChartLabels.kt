package chart

import android.content.Context
import app.activity.ProjectSegmentOverTime.SegmentGroup
import app.activity.ProjectSegmentSummary.SummaryGroup
import app.chart.format.getCostTypeLabel as costTypeLabel
import app.chart.format.getHourTypeLabel as hourTypeLabel

/** The segment charts' group labels, called with the group first (the labels are app.chart.format's). */
fun getHourTypeLabel(group: SummaryGroup, context: Context): String = group.hourTypeLabel(context)

fun getCostTypeLabel(group: SegmentGroup, context: Context): String = group.costTypeLabel(context)
