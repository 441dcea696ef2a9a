/*
 * Lets the user choose chart legends from a searchable list, keeping all selection data in
 * ProjectSummaryViewModel's LegendSelectionState. Typing in the search field sends a query to the
 * view model. Each state change comes back through invalidate, which rebuilds the list rows from
 * that state. Clicks, back presses and toolbar navigation read the current state with withState
 * before deciding what to do. Warnings go through showAlert, which shows nothing unless the
 * fragment is attached and has a view.
 */
package com.elvotec.crew.features.projects.presentation.summary

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentSearcheableListBinding
import app.activity.ProjectChart
import commonitems.selectAllItem
import app.dialog2.ConfirmDialogBuilder
import extensions.bindDialogToLifecycle
import extensions.bindScrollToBottom
import extensions.logError
import extensions.navigationClicks
import extensions.textChanges
import projectitems.selectableLegendItem

class LegendSelectionFragment : BaseFragment<CoreFragmentSearcheableListBinding>(CoreFragmentSearcheableListBinding::inflate) {

    /**
     * fragmentViewModel gives this fragment its own view model instance, whose state type is
     * LegendSelectionState.
     */
    private val viewModel: ProjectSummaryViewModel by fragmentViewModel()

    private fun onBackPressed() {
        // withState reads the state as it is at the moment of the back press, so the decision
        // never uses a stale snapshot.
        withState(viewModel) { handleBackState(it) }
    }

    override fun invalidate() =
        withState(viewModel) { renderState(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the system back action follows the same path as the toolbar
        // navigation click below.
        setBackPressHandler(::onBackPressed)
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.projects_summary_legend_view_selector_hint)
        binding.includedBinding.doneButton.isEnabled = false

        disposables += binding.toolbar.navigationClicks().subscribe { onBackPressed() }
        // Each emitted text becomes the search query, which narrows visibleLegends and hides the
        // select-all row while it is not empty.
        disposables += binding.searchQueryInput.textChanges(true).subscribe { viewModel.setQuery(it) }
        disposables += binding.includedBinding.listView.bindScrollToBottom()
    }

    private fun renderState(state: LegendSelectionState) {
        binding.includedBinding.listView.withModels {
            // For example, with a limit of 3 and 5 legends, canSelectMore is false and the
            // select-all row is left out.
            if (state.canSelectMore() && state.searchQuery.isEmpty()) {
                selectAllItem {
                    id("selectAll")
                    selected(state.allSelected())
                    listener(viewModel::selectAll)
                }
            }

            state.visibleLegends.forEach { legend ->
                selectableLegendItem {
                    // The legend id is the row id, so rows keep their identity when the list is
                    // rebuilt after filtering or toggling.
                    id(legend.id)
                    legend(legend)
                    selected(state.isSelected(legend))
                    listener(::onLegendClicked)
                }
            }
        }
    }

    private fun handleBackState(state: LegendSelectionState) {
        if (state.content.selectionIds.isNotEmpty()) {
            viewModel.resetState()
        } else {
            showAlert {
                setTitleRes(R.string.projects_summary_legend_view_selector_hint)
                setMessage(R.string.common_changes_discard_warning)
                setNegativeActionWithDefault(R.string.common_close)
            }
        }
    }

    private fun onLegendClicked(legend: ProjectChart.Legend) {
        withState(viewModel) { state ->
            if (state.isSelectionLimitReached() && !state.isSelected(legend)) {
                showAlert {
                    setTitleRes(R.string.projects_summary_legend_view_selector_hint)
                    setMessage(getString(R.string.projects_summary_legend_view_selector_limit_warning, state.content.selectionLimit))
                    setNegativeActionWithDefault(R.string.common_close)
                }
            } else {
                viewModel.toggleLegend(legend)
            }
        }
    }

    // Shows the dialog only while the fragment has an activity and a view, and ties it to the view lifecycle.
    private inline fun showAlert(build: ConfirmDialogBuilder.() -> Unit) {
        val activity: Activity? = activity
        if (activity == null) {
            logError("Calling showAlert on fragment not attached to activity")
            return
        }
        // viewLifecycleOwner throws when the fragment has no view, and runCatching turns that into
        // null.
        val lifecycleOwner: LifecycleOwner? = runCatching { viewLifecycleOwner }.getOrNull()
        if (lifecycleOwner == null) {
            logError("Calling showAlert when fragment has no view")
        } else if (activity.isFinishing) {
            logError("Calling showAlert when activity is finishing")
        } else {
            val dialog: Dialog = ConfirmDialogBuilder(activity).apply(build).create()
            dialog.show()
            bindDialogToLifecycle(activity, lifecycleOwner, dialog, null)
        }
    }
}
