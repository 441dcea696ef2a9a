/*
 * Maps each Activity2 segment kind to the text, icon, tint, list background and line color used to
 * show it. Functions written as exhaustive whens with no else branch stop compiling when a new
 * subtype appears. Functions with an else branch silently give new kinds their default styling.
 * getSummary falls back to getLabel for kinds it does not handle.
 */
package app.route.map

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.common.getColorCompat
import app.timecard9.Activity2

internal fun Activity2.getLabel(context: Context): String = context.getString(
    when (this) {
        is Activity2.Visit -> R.string.segment_label_visit
        is Activity2.Break -> R.string.segment_label_break
        is Activity2.Driving -> R.string.segment_label_driving
        is Activity2.NoSignal -> R.string.segment_label_no_signal
        is Activity2.LowAccuracy -> R.string.segment_label_low_accuracy
    }
)

internal fun Activity2.getSubtitle(context: Context): String {
    return if (this is Activity2.Visit.GeofenceVisit) {
        // Exactly one project shows that project's customer. Zero or several projects both show
        // the multiple-customers text. Every kind other than GeofenceVisit gets an empty subtitle.
        if (workSite.projects.size == 1) {
            workSite.projects.first().customer
        } else {
            context.getString(R.string.segment_visit_multiple_customers)
        }
    } else {
        ""
    }
}

/**
 * This when is exhaustive because the Visit branch is split into its two subtypes.
 */
@DrawableRes
internal fun Activity2.getIconRes() = when (this) {
    is Activity2.Visit.GeofenceVisit -> R.drawable.location_box_filled
    is Activity2.Visit.PlaceVisit -> R.drawable.location_filled
    is Activity2.Break -> R.drawable.cafe_small
    is Activity2.Driving -> R.drawable.car
    is Activity2.NoSignal -> R.drawable.map_no_signal
    is Activity2.LowAccuracy -> R.drawable.alert_low_accuracy_small
}

internal fun Activity2.getTintList(context: Context) = ColorStateList.valueOf(
    context.getColorCompat(
        when (this) {
            is Activity2.Visit.GeofenceVisit -> R.color.work_site_marker
            is Activity2.Visit.PlaceVisit -> R.color.segment_visit_place
            is Activity2.Break -> R.color.segment_break
            is Activity2.Driving -> R.color.segment_driving
            is Activity2.NoSignal -> R.color.segment_no_signal
            is Activity2.LowAccuracy -> R.color.segment_low_accuracy
        }
    )
)

/**
 * isSelected matters only for LowAccuracy, where it takes priority over isActive. isActive matters
 * for Driving and LowAccuracy. Break and NoSignal fall to the default selectable background.
 */
internal fun Activity2.getBackgroundRes(isSelected: Boolean, isActive: Boolean) = when (this) {
    is Activity2.Visit -> when (this) {
        is Activity2.Visit.GeofenceVisit -> R.drawable.activity_list_item_background_case_selectable
        is Activity2.Visit.PlaceVisit -> R.drawable.activity_list_item_background_place_selectable
    }
    is Activity2.Driving -> when (isActive) {
        true -> R.drawable.activity_list_item_background_driving
        else -> R.drawable.activity_list_item_background_selectable
    }
    is Activity2.LowAccuracy -> when {
        isSelected -> R.drawable.activity_list_item_background_low_accuracy_active
        isActive -> R.drawable.activity_list_item_background_low_accuracy
        else -> R.drawable.activity_list_item_background
    }
    else -> R.drawable.activity_list_item_background_selectable
}

/**
 * Only Driving and NoSignal change color when selected. Break is always transparent, so its line
 * is never visible.
 */
@ColorInt
internal fun Activity2.getColor(context: Context, isSelected: Boolean) = context.getColorCompat(
    when (this) {
        is Activity2.Driving -> if (isSelected) R.color.segment_driving_active else R.color.segment_color_default
        is Activity2.NoSignal -> if (isSelected) R.color.segment_no_signal_active else R.color.segment_no_signal_inactive
        is Activity2.Break -> android.R.color.transparent
        else -> R.color.segment_color_default
    }
)

internal fun Activity2.getSummary(context: Context): String {
    return when (this) {
        is Activity2.Driving -> context.getString(R.string.segment_driving_summary, this.distanceMiles)
        is Activity2.Visit.GeofenceVisit -> when (workSite.projects.size) {
            // A single project yields "project: site", for example project "Roof" at site "Elm St"
            // gives "Roof: Elm St". Any other project count shows only the site name.
            1 -> "${workSite.projects.first().name}: ${workSite.name}"
            else -> workSite.name
        }
        is Activity2.Visit.PlaceVisit -> place.name
        is Activity2.NoSignal -> reason
        else -> getLabel(context)
    }
}
