/*
 * Drives a multi-step allocation screen from the view model's state: each state change rebuilds
 * the list with the section for the current step (project or cost-code selection or split) and
 * enables Save only when that step is valid. Dragging percentage rows reorders them through
 * moveItem. Validation errors arrive through a subscription made in onCreate, and Save, back,
 * toolbar and info clicks are wired once the view exists.
 */
package com.elvotec.crew.features.autoclock.suggestions

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockObroNixSuggestionsFragmentBinding
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.CostCodesSplitOver100
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.CostCodesSplitUnder100
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.ProjectSplitOver100
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SplitOption.ProjectSplitUnder100
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SELECT_COST_CODES
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SELECT_PROJECT
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SPLIT_COST_CODES
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState.SelectionStep.SPLIT_PROJECT
import app.common.clicks
import app.common.hideFragmentKeyboard
import app.common.navigationClicks
import common.showAlert
import common.showMessageFromValidationError
import app.core.device.openUrlFromResource
import app.ui.split.PercentageSliderItemModel
import app.ui.split.addCostCodeSelectionSection
import app.ui.split.addCostCodesSplitSection
import app.ui.split.addProjectSelectionSection
import app.ui.split.addProjectSplitSection

class ClockObroNixSuggestionsFragment : BaseFragment<ClockObroNixSuggestionsFragmentBinding>(ClockObroNixSuggestionsFragmentBinding::inflate) {

    /**
     * Scoped to this fragment, so the state lasts as long as the fragment does.
     */
    private val viewModel: AutoclockSuggestionsViewModel by fragmentViewModel()

    /**
     * Runs on every state change, so the save button and the whole model list are rebuilt from the
     * latest state each time.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.saveButton.isEnabled = state.isCurrentStepValid

        binding.recyclerView.withModels {
            // With no attached activity this pass adds no models and sets up no dragging, so the
            // list is built empty until the next invalidate.
            val activity = activity ?: return@withModels

            // Exactly one section builder runs per pass; the when covers all four steps.
            when (state.step) {
                SELECT_PROJECT -> addProjectSelectionSection(this, activity, viewModel, state)
                SPLIT_PROJECT -> addProjectSplitSection(this, activity, viewModel, state)
                SELECT_COST_CODES -> addCostCodeSelectionSection(this, activity, viewModel, state)
                SPLIT_COST_CODES -> addCostCodesSplitSection(this, activity, viewModel, state)
            }

            // Dragging a percentage row forwards the position change to the view model
            val onItemMoved: (Int, Int, PercentageSliderItemModel) -> Unit = { from, to, model ->
                viewModel.moveItem(model.value, toIndex = model.value - (from - to))
            }
            // Dragging is set up once per list, at its first model build (its touch helper is the
            // list's only decoration), and applies only to
            // PercentageSliderItemModel rows in a vertical list; other rows cannot be dragged.
            if (binding.recyclerView.itemDecorationCount == 0) EpoxyTouchHelper.initDragging(this)
                .withRecyclerView(binding.recyclerView)
                .forVerticalList()
                .withTarget(PercentageSliderItemModel::class.java)
                .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<PercentageSliderItemModel>() {
                    // Every percentage row can be dragged; other row types are excluded by the
                    // target class.
                    override fun isDragEnabledForModel(model: PercentageSliderItemModel): Boolean = true

                    override fun onModelMoved(
                        fromPosition: Int,
                        toPosition: Int,
                        modelBeingMoved: PercentageSliderItemModel,
                        itemView: View,
                    ) {
                        // The target index is the row's value shifted by the distance dragged: for
                        // example, value 2 moved from position 5 to 3 gives 2 - (5 - 3) = 0.
                        onItemMoved(fromPosition, toPosition, modelBeingMoved)
                    }
                })
        }
    }

    /**
     * The link is read from a string resource, not built here.
     */
    private fun openInfoLink() {
        requireActivity().openUrlFromResource(R.string.link_autoclock_allocation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reacts to each new validationError value, including a reset to null.
        viewModel.onEach(ClockObroNixSuggestionsState::validationError) {
            // A null error means nothing is shown.
            it ?: return@onEach

            // Takes the first of the four split errors present; the safe cast yields null when
            // none applies.
            val split = it.firstOf(
                ProjectSplitOver100,
                ProjectSplitUnder100,
                CostCodesSplitOver100,
                CostCodesSplitUnder100,
            ) as? SplitOption

            // Title and message come from the same split value, so they are both null or both set,
            // and all four split errors share one alert text.
            val title = split?.let { R.string.error_allocation_invalid_percentage_title }
            val message = split?.let { R.string.error_allocation_invalid_percentage_message }

            if (title != null && message != null) {
                showAlert(title, message)
            } else {
                // Any other validation error uses the generic message display.
                showMessageFromValidationError(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press and toolbar navigation both reset the view model's state.
        setBackPressHandler { viewModel.resetState() }

        // Click subscriptions are kept in the base fragment's disposables.
        with(disposables) {
            add(binding.toolbar.navigationClicks().subscribe {
                viewModel.resetState()
            })

            add(binding.infoButton.clicks().subscribe {
                openInfoLink()
            })

            add(binding.saveButton.clicks().subscribe {
                // The view model advances or saves the step first, then the keyboard is hidden.
                viewModel.dispatchStep()
                hideFragmentKeyboard()
            })
        }
    }
}
