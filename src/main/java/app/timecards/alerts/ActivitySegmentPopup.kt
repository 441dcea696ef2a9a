/*
 * Shows a floating list of site visits near a screen point and reports which visit the user picks.
 * showPopup builds one list model per visit, measures the content within the container's bounds
 * and places the window horizontally centred on the point. Only one popup is tracked in
 * popupWindow. A new call dismisses the previous popup, and picking a visit dismisses the popup,
 * clears the reference, then forwards the visit to onSiteVisitClicked.
 */
package app.timecards.alerts

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.common.addEdgeSpacing
import app.common.dpToPxInt
import app.dialog2.ChoiceMarker
import app.timecard9.Activity2 as ActivitySegment
import app.ui.binding.ListTextBinding
import timecard.ui.SiteVisitClusterItemModel
import java.util.TimeZone

class ActivitySegmentPopup(
	private val fragment: Fragment,
	private val container: ViewGroup,
	private val onSiteVisitClicked: (ActivitySegment.Visit) -> Unit,
) : ChoiceMarker {
	/**
	 * requireContext throws when the fragment is detached, so showPopup must only run while the
	 * fragment is attached.
	 */
	private val context: Context get() = fragment.requireContext()
	private var popupWindow: PopupWindow? = null

	fun showPopup(
		activitySegments: List<ActivitySegment.Visit>,
		pointOnScreen: Point,
		timeZone: TimeZone
	) {
		// Closing the earlier window first stops repeated calls from stacking popups on screen.
		popupWindow?.dismiss()
		val binding = ListTextBinding.inflate(LayoutInflater.from(context))
		binding.recyclerView.addEdgeSpacing()
		binding.recyclerView.withModels {
			for (segment in activitySegments) {
				SiteVisitClusterItemModel()
						.setValues(segment.id)
						.setSiteVisit(segment)
						.setTimeZone(timeZone)
						.setCallback { visit -> onSegmentClicked(visit!!) }
					.addTo(this)
			}
		}

		// AT_MOST limits the measured size to the container, so the popup is never wider than the
		// container.
		binding.root.measure(
			View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.AT_MOST),
			View.MeasureSpec.makeMeasureSpec(container.height, View.MeasureSpec.AT_MOST)
		)
		val width = binding.root.measuredWidth
		val height = binding.root.measuredHeight
		val popup = PopupWindow(binding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
			isOutsideTouchable = true
			isTouchable = true
			// Close the popup when the user touches outside of it
			setTouchInterceptor { _, event ->
				if (event.action == MotionEvent.ACTION_OUTSIDE) {
					dismiss()
					true
				} else {
					false
				}
			}
		}
		// For example, with point x=500 and width 300, x is 350, which centres the popup on the
		// point. The y value moves the popup up by its own height and then down by 110dp.
		val x = pointOnScreen.x - width / 2
		val y = pointOnScreen.y - height + context.dpToPxInt(110)
		popup.showAtLocation(container, Gravity.NO_GRAVITY, x, y)
		this.popupWindow = popup
	}

	/**
	 * The reference is cleared after dismissing, so a later showPopup has nothing stale to
	 * dismiss.
	 */
	private fun onSegmentClicked(visit: ActivitySegment.Visit) {
		popupWindow?.dismiss()
		popupWindow = null
		onSiteVisitClicked(visit)
	}
}
