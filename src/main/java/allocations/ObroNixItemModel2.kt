/*
 * Binds one ObroNixContent to an allocation row. Deleted rows get a marked background and hide the
 * duration and breaks. Other rows list each overlapping unpaid break as a nested model. The row
 * action decides whether the action button is shown and how much right padding the duration gets.
 * Taps on the action button and on the row go to the callbacks only when an action exists or the
 * row is clickable.
 */
package allocations

import androidx.core.view.isVisible
import app.common.clicks
import app.common.formatTimestamp
import app.common.getDimenPixelOffset
import app.common.getDrawableCompat
import app.common.setDurationText
import app.obronix.bindCostCenterName
import app.obronix.bindProjectName
import app.obronix.bindWorkspaceName
import com.elvotec.crew.databinding.AllocationsItemObroNixBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ObroNixItemModel2 : BindingModel<AllocationsItemObroNixBinding>(
	AllocationsItemObroNixBinding::bind,
	R.layout.view_cost_allocation
) {

	/**
	 * Must be set before bind, along with both callbacks.
	 */
	@set:JvmName("setContent2") lateinit var content: ObroNixContent
	lateinit var onClicked: (ObroNixContent) -> Unit
	lateinit var onActionClicked: (ObroNixContent) -> Unit

	override fun bind(holder: BindingHolder) {
		// Clears holder state from any earlier bind before new click subscriptions are made.
		holder.dispose()
		val binding = holder.binding as AllocationsItemObroNixBinding
		// Both branches set the background, the duration text and the breaks visibility, so no
		// value is left over from an earlier bind.
		if (content.isDeleted) {
			binding.layout.setBackgroundResource(R.drawable.shape_cost_overlap_deleted)
			binding.durationView.text = ""
			binding.breaksList.isVisible = false
		} else {
			binding.layout.background = null
			binding.durationView.setDurationText(content.duration)
			binding.breaksList.isVisible = true
			// Each break becomes one nested model keyed by its id.
			binding.breaksList.withModels {
				content.overlappingUnpaidBreaks
					.forEach {
						add(
							BreakOverlapInfoItemModel_()
								.setTimeCardBreaks(it.id)
								.setTimeCardBreak(it)
								.setTimeZone(content.timeZone)
						)
					}
			}
		}

		val allocation = content.obroNix

		binding.detailView.text = allocation.startDate.formatTimestamp(content.timeZone)

		binding.workSiteView.bindWorkspaceName(allocation.workSite)
		binding.projectView.bindProjectName(allocation.projectInfo)
		binding.costCodeView.bindCostCenterName(allocation.costCode)
		// With no button, the duration gets large right padding. When the button is shown, that
		// padding is zero.
		if (content.action == ObroNixContent.ObroNixAction.None) {
			binding.actionButton.isVisible = false
			binding.durationView.setPadding(
				binding.durationView.paddingLeft,
				binding.durationView.paddingTop,
				holder.context.getDimenPixelOffset(R.dimen.padding_large),
				binding.durationView.paddingBottom
			)
		} else {
			binding.actionButton.isVisible = true
			binding.actionButton.icon = holder.context.getDrawableCompat(content.action.iconId)
			binding.durationView.setPadding(
				binding.durationView.paddingLeft,
				binding.durationView.paddingTop,
				0,
				binding.durationView.paddingBottom
			)
			holder.subscriptions.remove(
				binding.actionButton.clicks().subscribe {
					onActionClicked(content)
				}
			)
		}
		// Rows with a Delete action are not clickable, so only their action button responds.
		if (content.isClickable) {
			holder.subscriptions.remove(
				binding.root.clicks().subscribe {
					onClicked(content)
				}
			)
		}
	}
}
