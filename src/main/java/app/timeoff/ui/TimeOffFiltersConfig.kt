package app.timeoff.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A parcelable [TimeOffFiltersConfig] object.
 */
@Parcelize
data class TimeOffFiltersConfig(
    val orgId: Int,
    val filterByWorker: Boolean,
    val filterByStatus: Boolean,
    val filters: List<Parcelable>,
) : Parcelable
