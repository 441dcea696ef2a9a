package com.elvotec.crew.features.scheduling.presentation.labelling

import android.os.Bundle
import android.view.View
import app.common.navigationClicks
import app.common.nearEndEvents
import app.ui.binding.SchedulingFragmentLabelsSelectionBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.features.scheduling.presentation.model.LabelAddItemModel_
import com.elvotec.crew.features.scheduling.presentation.model.LabelItemModel_
import label.edit.LabelSelectionState
import label.edit.LabelSelectionViewModel
import recurrence.LabelsPage

class LabelSelectionFragment : BaseFragment<SchedulingFragmentLabelsSelectionBinding>(
    SchedulingFragmentLabelsSelectionBinding::inflate
) {

    private val viewModel: LabelSelectionViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPressHandler = viewModel::navigateBack

        // Called in onCreate, not onViewCreated, so it runs once per fragment instance rather than
        // on every view recreation.
        viewModel.bindPendingActions()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val labelsPage = state.labelsRequest()
        with(binding) {
            // A null page means no labels have loaded yet, so the list holds only the request row
            // and the surrounding views are hidden.
            if (labelsPage == null) {
                noLabelsView.visibility = View.GONE
                selectionInfoView.visibility = View.GONE
                divider.visibility = View.GONE
                labelsListView.withModels {
                    buildEmptyModels(state)
                }
            } else {
                // The "no labels" view appears only when the page is empty and editing is off;
                // when editing is allowed the list still shows the add or request row instead.
                noLabelsView.visibility =
                    if (labelsPage.data.isEmpty() && !state.isEditingAllowed) View.VISIBLE
                    else View.GONE
                selectionInfoView.visibility =
                    if (labelsPage.data.isEmpty()) View.GONE
                    else View.VISIBLE
                divider.visibility =
                    if (labelsPage.data.isEmpty()) View.GONE
                    else View.VISIBLE
                labelsListView.withModels {
                    buildLabelModels(labelsPage, state)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            disposables.add(toolbar.navigationClicks().subscribe { viewModel.navigateBack() })

            // Nearing the list end pages in more labels.
            disposables.add(labelsListView.nearEndEvents().subscribe { viewModel.loadMoreLabels() })
        }
    }

    private fun EpoxyController.buildEmptyModels(state: LabelSelectionState) {
        addRequestItem("taskLabels", state.labelsRequest, viewModel::loadMoreLabels)
    }

    private fun EpoxyController.buildLabelModels(
        labels: LabelsPage,
        state: LabelSelectionState
    ) {
        labels.data.forEach { label ->
            LabelItemModel_()
                .id(label.labelId)
                .label(label)
                .maySelectLabel(state.isEditingAllowed)
                .itemSelected(state.containsLabel(label))
                .toggleLabel(viewModel::updateLabelSelection)
                .onTapGesture(viewModel::editLabel)
                .addTo(this)
        }

        if (state.isEditingAllowed && labels.source.hasNextPage) {
            LabelAddItemModel_()
                .id("addTaskLabelItem")
                .onTapGesture(viewModel::addLabel)
                .addTo(this)
        } else {
            addRequestItem("taskLabels", state.labelsRequest, viewModel::loadMoreLabels)
        }
    }
}
