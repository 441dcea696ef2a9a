/*
 * Shows a bottom sheet that lists time summary rows, a total and a spacer, read from the view
 * model shared with the parent fragment. Mavericks calls invalidate whenever that state changes,
 * and the list is then rebuilt from the current page. Clicks on the close button dismiss the
 * sheet, and clicks on approve-all first call approveAll on the view model and then dismiss.
 */
package com.elvotec.crew.features.alltimecards.presentation.timecards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.auth.model.SpaceItemModel
import app.common.clicks
import app.presenters.TimeCardsState
import app.auth.model.LoaderItemModel
import app.presenters.TimeCardsViewModel
import app.timecard9.TimeSummary
import app.timecard10.formattedModels
import app.timesummary.model.TimeSummaryTotalItemModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.databinding.TimecardsSummaryDialogBinding
import timecard.ui.SummaryItemModel

class TimeCardsSummaryDialog : BaseBindingBottomSheet<TimecardsSummaryDialogBinding>(TimecardsSummaryDialogBinding::inflate), MavericksView {
    companion object {
        /**
         * The fixed tag means every sheet opened this way can be found under the same name in the
         * fragment manager.
         */
        fun show(fragmentManager: FragmentManager) {
            TimeCardsSummaryDialog().show(fragmentManager, "TimeCardsSummaryDialog")
        }
    }

    // Shares the view model owned by the parent fragment
    private val viewModel: TimeCardsViewModel by parentFragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state -> renderState(state) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val disposables = subscriptions

        disposables.add(
            binding.closeButton
                    .clicks()
                    .subscribe { dismiss() }
        )

        // These click subscriptions are added to the same subscriptions collection as the close
        // button's.
        disposables.add(
            binding.approveAllButton
                    .clicks()
                    .subscribe {
                        viewModel.approveAll()
                        dismiss()
                    }
        )
    }

    private fun renderState(state: TimeCardsState) {
        // While the page is null the list is left as it is, so earlier models stay on screen.
        val timeCardsPage = state.timeCardsPage
                ?: return

        binding.recyclerView.withModels {
            buildModels(timeCardsPage)
        }
    }

    private fun EpoxyController.buildModels(timeCardsPage: TimeSummary) {
        timeCardsPage.formattedModels.forEach {
            val item = SummaryItemModel()
            // Ids are built from labelId, so two rows with the same labelId would share an id.
            item.id("timeSummaryItem" + it.labelId)
            item.setContent(it)
            add(item)
        }

        // The total row comes after every summary row, and the spacer is added last.
        val totalsHeader = TimeSummaryTotalItemModel().id("timeSummaryTotal")
        totalsHeader.withDuration(timeCardsPage.total())
        add(totalsHeader)

        val spaceModel = SpaceItemModel().id("spacer")
        add(spaceModel)
    }
}
