package com.elvotec.crew.timecards.presentation.location

import app.timecard9.Activity2 as Activity
import com.google.android.gms.maps.model.MarkerOptions

internal class SegmentRecorder(val options: MarkerOptions) {
    private val segments = ArrayList<Activity.Visit>()

    fun addSegment(segment: Activity.Visit) {
        segments.add(segment)
    }

    /**
     * The returned VisitList wraps a copy of the backing list, so later segments
     * do not appear in earlier snapshots.
     */
    fun snapshot(): VisitList {
        return VisitList(
            segments.toList()
        )
    }

    class VisitList(val visits: List<Activity.Visit>) {
        val size get() = visits.size
    }
}
