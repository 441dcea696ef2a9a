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

internal abstract class ObroNixItemModel2 : BindingModel<AllocationsItemObroNixBinding>(
	bindViewMethod = AllocationsItemObroNixBinding::bind,
	layoutId = R.layout.view_cost_allocation
) {

	lateinit var content: ObroNixContent
	lateinit var onClicked: (ObroNixContent) -> Unit
	lateinit var onActionClicked: (ObroNixContent) -> Unit

	override fun bind(holder: BindingHolder<AllocationsItemObroNixBinding>) {
		// Runs before new click handlers are attached, so a reused holder starts from a cleared
		// state for this content.
		holder.dispose()
		val binding = holder.binding
		// Background and duration text are set in both branches so a reused row never keeps the
		// other state's look.
		if (content.isDeleted) {
			binding.layout.setBackgroundResource(R.drawable.shape_cost_overlap_deleted)
			binding.durationView.text = ""
			binding.breaksList.isVisible = false
		} else {
			binding.layout.background = null
			binding.durationView.setDurationText(content.duration)
			binding.breaksList.withModels {
				content.overlappingUnpaidBreaks
					.forEach {
						add(
							BreakOverlapInfoItemModel_()
								.timeCardBreaks(it.id)
								.timeCardBreak(it)
								.timeZone(content.timeZone)
						)
					}
			}
		}

		val allocation = content.obroNix

		binding.detailView.text = formatTimestamp(allocation.startDate, content.timeZone)

		binding.workSiteView.bindWorkspaceName(allocation.workSite)
		binding.projectView.bindProjectName(allocation.projectInfo)
		binding.costCodeView.bindCostCenterName(allocation.costCode)
		// With no button, the duration view takes large right padding; with a button shown, that
		// padding drops to 0.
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
			holder.subscriptions.removeSubscription(
				binding.actionButton.clicks().subscribe {
					onActionClicked(content)
				}
			)
		}
		// Rows whose action is Delete are built with isClickable false, so they get no row tap
		// handler.
		if (content.isClickable) {
			holder.subscriptions.removeSubscription(
				binding.root.clicks().subscribe {
					onClicked(content)
				}
			)
		}
	}
}
