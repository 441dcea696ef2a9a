/*
 * Epoxy row for one automatic allocation entry. It shows the entry's duration, a nested list of
 * unpaid breaks that overlap it, and its work site, project and cost code, or an unallocated label
 * when all three are missing. Whether the automation info and edit buttons are visible is derived
 * from the content, and taps pass the content to the supplied callbacks.
 */
package allocations

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.databinding.AllocationsItemAutoObroNixBinding
import app.common.clicks
import app.common.setDurationLabel
import app.obronix.bindCostCenterName
import app.obronix.bindProjectName
import app.obronix.bindWorkspaceName
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass
public abstract class AutoObroNixItemModel : BindingModel<AllocationsItemAutoObroNixBinding>(
    AllocationsItemAutoObroNixBinding::bind,
    2131558445, // layout resource
) {
    @EpoxyAttribute
    @set:JvmName("setContent2") public lateinit var content: ObroNixContent

    @EpoxyAttribute
    public lateinit var onEditClick: (ObroNixContent) -> Unit

    @EpoxyAttribute
    public lateinit var onAutomationInfoClick: (ObroNixContent) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        val binding = holder.binding as AllocationsItemAutoObroNixBinding

        binding.layout.background = null
        binding.durationView.setDurationLabel(content.duration)

        // The nested list is rebuilt from content on every bind, with one row for each overlapping
        // unpaid break.
        binding.recyclerView.withModels {
            buildAllocationRows(this@AutoObroNixItemModel)
        }

        val obroNix = content.obroNix

        // This is the error state only when all three targets are null. For example, a null cost
        // code with a project set still shows all three views.
        val isErrorState = obroNix.costCode == null
                && obroNix.projectInfo == null
                && obroNix.workSite == null

        // Null metadata counts as no automation, since null == true is false.
        val hasAutomation = obroNix.parsedMetadata?.hasAnyTime() == true

        val isEditAction = content.action == ObroNixContent.ObroNixAction.Edit

        binding.automationInfo.isVisible = hasAutomation
        binding.editButton.isVisible = isEditAction
        binding.unallocatedLabel.isVisible = isErrorState

        binding.workSiteView.isGone = isErrorState
        binding.projectView.isGone = isErrorState
        binding.costCodeView.isGone = isErrorState

        // Names are bound even in the error state, while the views are hidden.
        binding.workSiteView.bindWorkspaceName(obroNix.workSite)
        binding.projectView.bindProjectName(obroNix.projectInfo)
        binding.costCodeView.bindCostCenterName(obroNix.costCode)

        val subscriptions = holder.subscriptions

        // Subscribed on every bind, even when the automation info view is hidden.
        subscriptions += binding.automationInfo.clicks().subscribe {
            onAutomationInfoClick(content)
        }

        if (isEditAction) {
            subscriptions += binding.editButton.clicks().subscribe {
                onEditClick(content)
            }
        }
    }

    /**
     * Row ids come from the break ids, and every row shares the content's time zone.
     */
    private fun EpoxyController.buildAllocationRows(model: AutoObroNixItemModel) {
        model.content.overlappingUnpaidBreaks.forEach { timeCardBreak ->
            val breakModel = BreakOverlapInfoItemModel_()
            breakModel.id(timeCardBreak.id)
            breakModel.setTimeCardBreak(timeCardBreak)
            breakModel.setTimeZone(model.content.timeZone)
            add(breakModel)
        }
    }
}
