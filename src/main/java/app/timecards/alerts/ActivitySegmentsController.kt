/*
 * Shows the segments of one trip in an Epoxy list that snaps to items, marks at most one segment
 * as selected and scrolls to it. setTrip stores the trip and time zone and rebuilds the list with
 * no selection. highlightSegment only works after setTrip and does nothing while trip is null.
 * Every rebind rebuilds the models for all segments.
 */
package app.timecards.alerts

import androidx.recyclerview.widget.LinearSnapHelper
import app.dialog2.ChoiceMarker
import app.timecard9.Activity2 as ActivitySegment
import app.timecard9.TimeCardTrip
import com.airbnb.epoxy.EpoxyRecyclerView
import timecard.ui.ActivitySegmentItemModel_
import java.util.TimeZone

class ActivitySegmentsController(
	private val segmentsListView: EpoxyRecyclerView,
	private val onActivitySegmentClicked: (ActivitySegment) -> Unit,
	private val onHelpSignalInfoClicked: (ActivitySegment) -> Unit
) : ChoiceMarker {
	/**
	 * The device default zone is used only until the first setTrip.
	 */
	private var timeZone: TimeZone = TimeZone.getDefault()
	private var trip: TimeCardTrip? = null

	/**
	 * The snap helper makes the list settle on a single item after a scroll or fling.
	 */
	init {
		LinearSnapHelper().apply {
			attachToRecyclerView(segmentsListView)
			segmentsListView.onFlingListener = this
		}
	}

	private fun rebindSegments(trip: TimeCardTrip, selectedSegment: ActivitySegment?) {
		segmentsListView.withModels {
			for (timeCardSegment in trip.segments) {
				// With a null selectedSegment, the comparison is null against the segment id, so a
				// segment with a non-null id is not marked.
				val isSelected = selectedSegment?.id == timeCardSegment.id
				ActivitySegmentItemModel_()
						.setNumbers(timeCardSegment.id)
						.setActivitySegment(timeCardSegment)
						.setSelected(isSelected)
						.setTimeZone(timeZone)
						.setOnSelect(onActivitySegmentClicked)
						.setOnClear(onHelpSignalInfoClicked)
						.addTo(this)
			}
		}
		// If no id matches, indexOfFirst returns -1, which happens after setTrip. In that case the
		// list keeps its scroll position.
		val index = trip.segments.indexOfFirst { timeCardSegment ->
			timeCardSegment.id == selectedSegment?.id
		}
		if (index != -1) {
			segmentsListView.smoothScrollToPosition(index)
		}
	}

	fun highlightSegment(segment: ActivitySegment) {
		trip?.let { currentTrip ->
			rebindSegments(currentTrip, selectedSegment = segment)
		}
	}

	fun setTrip(timeCardTrip: TimeCardTrip, timeZone: TimeZone) {
		// An equal trip in the same zone is ignored, which keeps the current highlight. Any other
		// change rebuilds the list and clears the selection.
		if (trip == timeCardTrip && this.timeZone == timeZone) {
			return
		}
		this.timeZone = timeZone
		trip = timeCardTrip
		rebindSegments(timeCardTrip, selectedSegment = null)
	}
}
