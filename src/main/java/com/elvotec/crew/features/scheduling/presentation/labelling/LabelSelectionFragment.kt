/*
 * Shows a paged list of labels that the user can select, edit or add to, driven by the state of
 * LabelEditViewModel. Each state change calls invalidate, which builds only a request item while
 * no page is loaded, and otherwise builds one row per label followed by either an add row or a
 * request item. The back press and the toolbar navigation click both call save, and scrolling near
 * the end of the list calls reload.
 */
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
import com.elvotec.crew.features.scheduling.presentation.model.LabelAddItemModel
import com.elvotec.crew.features.scheduling.presentation.model.LabelItemModel2
import label.edit.LabelSelectionState
import label.edit.LabelEditViewModel
import recurrence.LabelsPage

class LabelSelectionFragment : BaseFragment<SchedulingFragmentLabelsSelectionBinding>(
    SchedulingFragmentLabelsSelectionBinding::inflate
) {

    private val viewModel: LabelEditViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler is registered in onCreate, before the view exists, so a back press saves no
        // matter which view state is shown.
        setBackPressHandler(viewModel::save)

        viewModel.bindPendingActions()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val labelsPage = state.labelsRequest()
        with(binding) {
            // A null page means nothing has loaded yet, so the selection info, divider and empty
            // message all stay hidden and the list holds only the request item.
            if (labelsPage == null) {
                noLabelsView.visibility = View.GONE
                selectionInfoView.visibility = View.GONE
                divider.visibility = View.GONE
                labelsListView.withModels {
                    buildEmptyModels(state)
                }
            } else {
                // The empty message shows only when editing is not allowed, because an editable
                // list can offer the add row instead.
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
            disposables.add(toolbar.navigationClicks().subscribe { viewModel.save() })

            // Every near-end event from the list calls reload.
            disposables.add(labelsListView.nearEndEvents().subscribe { viewModel.reload() })
        }
    }

    private fun EpoxyController.buildEmptyModels(state: LabelSelectionState) {
        // This passes the request property itself, not its loaded value, to addRequestItem, with
        // reload as the callback.
        addRequestItem("taskLabels", state.labelsRequest, viewModel::reload)
    }

    private fun EpoxyController.buildLabelModels(
        labels: LabelsPage,
        state: LabelSelectionState
    ) {
        labels.data.forEach { label ->
            LabelItemModel2()
                .id(label.id)
                .label(label)
                .editable(state.isEditingAllowed)
                .selected(state.containsLabel(label))
                .onClicked(viewModel::toggleLabel)
                .onEditClicked(viewModel::onLabelClick)
                .addTo(this)
        }

        // For example, if editing is allowed but the source is not on its last page, the request
        // item goes at the end instead of the add row. Because the branches exclude each other,
        // the shared "taskLabels" id is added only once per build.
        if (state.isEditingAllowed && labels.source.isLastPage) {
            LabelAddItemModel()
                .id("addTaskLabelItem")
                .setLabelProvider(viewModel::createLabel)
                .addTo(this)
        } else {
            addRequestItem("taskLabels", state.labelsRequest, viewModel::reload)
        }
    }
}
