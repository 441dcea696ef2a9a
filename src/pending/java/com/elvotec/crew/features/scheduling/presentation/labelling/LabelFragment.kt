package com.elvotec.crew.features.scheduling.presentation.labelling

import android.os.Bundle
import android.view.View
import app.auth.model.LoadingState
import app.common.CommonDialogs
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
    private val viewModel: LabelViewModel by fragmentViewModel()
    private var scrollToTopPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly keeps the same failed request from being handled again after the view is
        // recreated.
        viewModel.observeAsync(LabelState::saveRequest, UniqueOnly("saveError"), onError = {
            handleError(it, retry = viewModel::saveLabel)
        })

        viewModel.observeAsync(LabelState::deleteRequest, UniqueOnly("deleteError"), onError = {
            handleError(it, retry = viewModel::deleteLabel)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and button labels are set once from the initial state and are not refreshed
        // in invalidate.
        withState(viewModel, ::bindToolbarState)

        binding.colorsListView.addEdgeSpacing(bottom = true)

        with(disposables) {
            binding.toolbar.navigationClicks().subscribe {
                viewModel.resetState()
            }.addTo()

            binding.deleteButton.clicks().subscribe { showAlert() }.addTo()

            bindScrollToBottom(binding.colorsListView).addTo()
            binding.saveButton.clicks().subscribe { onSaveClicked() }.addTo()
        }
    }

    override fun invalidate() {
        withState(viewModel, ::renderListState)
    }

    private fun onSaveClicked() {
        withState(viewModel, ::onSaveRequested)
    }

    private fun showAlert() {
        val activity = activity ?: run {
            CommonDialogs.logDialogError("Calling showAlert on fragment not attached to activity")

            return
        }
        // viewLifecycleOwner throws when the fragment has no view, so the exception becomes null
        // here.
        val view = try { viewLifecycleOwner } catch (e: Throwable) {null} ?: run {
            CommonDialogs.logDialogError("Calling showAlert when fragment has no view")
            return
        }

        if (activity.isFinishing) {
            CommonDialogs.logDialogError("Calling showAlert when activity is finishing")
            return
        }

        with(ConfirmDialogBuilder(activity)) {
            setTitle(R.string.DeleteLabelDialog_title)
            setMessage(R.string.DeleteLabelDialog_message)

            setNegativeActionWithDefault(R.string.common_cancel)
            setPositiveAction(R.string.common_delete, viewModel::deleteLabel)

            val dialog = create()
            dialog.show()
            CommonDialogs.showDialog(activity, view, dialog, null)
        }
    }

    private fun renderListState(state: LabelState) {
        // The loader stays visible while either a save or a delete is in flight.
        if (state.saveRequest is LoadingState || state.deleteRequest is LoadingState) {
            showLoader()
        } else {
            hideLoader()
        }

        // We render the list in its current state
        val colors = state.colorsRequest()

        if (colors == null) {
            // Clears any pending scroll while colors are unavailable, so an earlier save attempt
            // cannot jump the list later.
            scrollToTopPending = false
            // Saving is blocked until colors have loaded.
            binding?.saveButton?.isEnabled = false
            binding?.colorsListView?.withModels {
                addRequestItem(
                        id = "labelColors",
                        request = state.colorsRequest,
                        onRetry = viewModel::reloadLabelColors
                )
            }
        } else {
            binding?.saveButton?.isEnabled = true
            binding?.colorsListView?.withModels {
                labelNameItem {
                    id("labelNameItem")
                    labelName(state.labelName)
                    isInvalid(state.isNameInvalid)
                    nameChange(viewModel::updateName)
                }

                colors.forEach {
                    labelColorItem {
                        // The id comes from the color value, so rows keep their identity across
                        // rebuilds.
                        id(it.hashCode())
                        color(it)
                        isChecked(state.matchesColor(it))
                        onColorClicked(viewModel::updateColor)
                    }
                }

                // Scrolls back to the name field only once after a save attempt fails name
                // validation. onModelBuilt waits until the models are applied, so position 0 is
                // the name item.
                if (state.isNameInvalid && scrollToTopPending) {
                    onModelBuilt {
                        binding?.colorsListView?.scrollToPosition(0)
                    }
                }

                // Cleared on every rebuild, so typing in the name does not scroll again.
                scrollToTopPending = false
            }
        }
    }

    private fun onSaveRequested(state: LabelState) {
        if (state.hasLabelId()) {
            // Set before saving so the render that follows can scroll to an invalid name.
            scrollToTopPending = true
            viewModel.saveLabel()
        } else {
            scrollToTopPending = true
            viewModel.saveLabel()
        }
    }

    private fun bindToolbarState(state: LabelState) {
        if (state.hasLabelId()) {
            binding?.toolbar?.setTitle(R.string.LabelDetailsFragment_title_edit)
            binding?.saveButton?.setText(R.string.common_save)
        } else {
            binding?.toolbar?.setTitle(R.string.LabelDetailsFragment_title)
            binding?.saveButton?.setText(R.string.common_create)
            // A new label has nothing to delete.
            binding?.deleteButton?.visibility = View.GONE
        }
    }
}
