/*
 * Screen for creating or editing a label, showing an editable name row above a selectable color
 * list, driven by a Mavericks view model. Each state change reaches invalidate, which redraws the
 * list and the loader, while the toolbar text is set only once when the view is created. Save and
 * delete requests are watched from onCreate, so a failure goes to error handling with a retry of
 * the same call. The scrollToTopPending flag is raised by a save click and consumed by the next
 * list build that has colors.
 */
package com.elvotec.crew.features.scheduling.presentation.labelling

import android.os.Bundle
import android.view.View
import app.auth.model.LoadingState
import app.common.logDialogError
import app.common.showDialog
import label.edit.LabelSelectionViewModel as LabelViewModel
import label.edit.LabelState
import app.common.addEdgeSpacing
import app.common.bindScrollToBottom
import app.common.clicks
import app.common.navigationClicks
import app.common.onModelBuilt
import app.dialog2.ConfirmDialogBuilder
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingFragmentLabelBinding
import com.elvotec.crew.features.scheduling.presentation.model.labelColorItem
import com.elvotec.crew.features.scheduling.presentation.model.labelNameItem

/**
 * Used to add/edit labels.
 */
class LabelFragment : BaseFragment<SchedulingFragmentLabelBinding>(SchedulingFragmentLabelBinding::inflate) {
    /**
     * Scoped to this fragment, so the label state lives as long as the fragment does.
     */
    private val viewModel: LabelViewModel by fragmentViewModel()
    /**
     * Set by a save click, then read and cleared by the next list build that has loaded colors.
     */
    private var scrollToTopPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with a separate key per request means each failure is handled once and is not
        // replayed when the subscription restarts, and the retry repeats the failed call.
        viewModel.onAsync(LabelState::saveRequest, UniqueOnly("saveError"), onFail = {
            handleError(it, retry = viewModel::saveLabel)
        })

        viewModel.onAsync(LabelState::deleteRequest, UniqueOnly("deleteError"), onFail = {
            handleError(it, retry = viewModel::deleteLabel)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once at view creation, so the toolbar text does not follow later changes of
        // hasLabelId.
        withState(viewModel, ::bindToolbarState)

        binding.colorsListView.addEdgeSpacing(true)

        with(disposables) {
            binding.toolbar.navigationClicks().subscribe {
                // The navigation button resets the view model state, and nothing else is done
                // here.
                viewModel.resetState()
            }.removeSubscription()

            binding.deleteButton.clicks().subscribe { showAlert() }.removeSubscription()

            binding.colorsListView.bindScrollToBottom().removeSubscription()
            binding.saveButton.clicks().subscribe { onSaveClicked() }.removeSubscription()
        }
    }

    /**
     * Mavericks calls this on each state change, so the list is rebuilt from the full current
     * state every time.
     */
    override fun invalidate() {
        withState(viewModel, ::renderListState)
    }

    private fun onSaveClicked() {
        withState(viewModel, ::onSaveRequested)
    }

    private fun showAlert() {
        val activity = activity ?: run {
            logDialogError("Calling showAlert on fragment not attached to activity")

            return
        }
        // viewLifecycleOwner throws when no view exists, so the exception is turned into null and
        // the dialog is skipped.
        val view = try { viewLifecycleOwner } catch (e: Throwable) {null} ?: run {
            logDialogError("Calling showAlert when fragment has no view")
            return
        }

        // Showing a window on a finishing activity can fail, so the dialog is skipped and the case
        // is logged.
        if (activity.isFinishing) {
            logDialogError("Calling showAlert when activity is finishing")
            return
        }

        with(ConfirmDialogBuilder(activity)) {
            setTitle(R.string.DeleteLabelDialog_title)
            setMessage(R.string.DeleteLabelDialog_message)

            setNegativeAction(R.string.cancel)
            // Confirming calls deleteLabel, and its failures surface through the deleteRequest
            // handler set in onCreate.
            setPositiveAction(R.string.delete, viewModel::deleteLabel)

            val dialog = create()
            dialog.show()
            activity.showDialog(view, dialog, null)
        }
    }

    private fun renderListState(state: LabelState) {
        // A request in flight on either side shows the loader; for example, a save that is loading
        // while delete is idle still shows it.
        if (state.saveRequest is LoadingState<*> || state.deleteRequest is LoadingState<*>) {
            showLoader()
        } else {
            hideLoader()
        }

        // We render the list in its current state
        val colors = state.colorsRequest()

        // Until the colors load, saving is disabled and the list holds only a request item that
        // retries loadColors; any pending scroll is dropped so that an earlier save click cannot
        // scroll later.
        if (colors == null) {
            scrollToTopPending = false
            binding?.saveButton?.isEnabled = false
            binding?.colorsListView?.withModels {
                addRequestItem(
                        "labelColors",
                        state.colorsRequest,
                        viewModel::loadColors
                )
            }
        } else {
            binding?.saveButton?.isEnabled = true
            binding?.colorsListView?.withModels {
                labelNameItem {
                    id("labelNameItem")
                    name(state.labelName)
                    // An invalid name makes the field read-only.
                    readOnly(state.nameInvalid)
                    onChanged(viewModel::setName)
                }

                colors.forEach {
                    labelColorItem {
                        // The color's hashCode serves as the item id, so the same color keeps its
                        // id across rebuilds.
                        id(it.hashCode())
                        color(it)
                        selected(state.matchesColor(it))
                        onClicked(viewModel::selectColor)
                    }
                }

                // Scrolls to the name row at position 0 only after the models are applied, and
                // only when a save click came before this build and left the name invalid.
                if (state.nameInvalid && scrollToTopPending) {
                    onModelBuilt {
                        binding?.colorsListView?.scrollToPosition(0)
                    }
                }

                // Cleared on every build that has colors, so the scroll happens at most once per
                // save click.
                scrollToTopPending = false
            }
        }
    }

    private fun onSaveRequested(state: LabelState) {
        if (state.hasLabelId) {
            // Raised before saving so that the rebuild caused by the resulting state change can
            // check it.
            scrollToTopPending = true
            viewModel.saveLabel()
        } else {
            scrollToTopPending = true
            viewModel.saveLabel()
        }
    }

    private fun bindToolbarState(state: LabelState) {
        // An existing label gets the edit title and save text, while a new label gets the create
        // text and the delete button is hidden.
        if (state.hasLabelId) {
            binding?.toolbar?.setTitle(R.string.LabelDetailsFragment_title_edit)
            binding?.saveButton?.setText(R.string.common_save)
        } else {
            binding?.toolbar?.setTitle(R.string.LabelDetailsFragment_title)
            binding?.saveButton?.setText(R.string.common_create)
            binding?.deleteButton?.visibility = View.GONE
        }
    }
}
