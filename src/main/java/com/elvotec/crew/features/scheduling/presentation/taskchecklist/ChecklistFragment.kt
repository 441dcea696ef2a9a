/*
 * Shows a task's checklist from TaskChecklistViewModel as an Epoxy list of item rows followed by
 * one add-item row, and sends every user action back to the view model. Swiping a row removes it,
 * the add row opens a description dialog, and the submit button either submits at once or first
 * asks for an edit type through ThisAndFutureTaskConfirmationDialog. That dialog's answer comes
 * back through the "save" fragment result listener, so the listener must be registered before the
 * dialog can be shown. Leaving while the state holds a pending action asks for confirmation first.
 */
package com.elvotec.crew.features.scheduling.presentation.taskchecklist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.model.AddNewItemModel
import app.common.clicks
import app.dialog2.ConfirmDialogBuilder
import app.report.TaskChecklistState
import app.report.TaskChecklistViewModel
import app.ui.binding.RecyclerButtonToolbarBinding
import checklist.showDescriptionDialog
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyTouchHelper
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.ChecklistItem
import com.elvotec.crew.features.scheduling.presentation.model.CheckListItemModel
import com.elvotec.crew.features.scheduling.presentation.taskedit.ThisAndFutureTaskConfirmationDialog
import java.util.TimeZone
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.common.navigationClicks
import app.common.logDialogError as logAlertError
import app.common.showDialog
import viewbinding.BindingModel
import viewbinding.SwipeDeleteCallback

class ChecklistFragment :
    BaseFragment<RecyclerButtonToolbarBinding>(RecyclerButtonToolbarBinding::inflate) {

    private val viewModel: TaskChecklistViewModel by fragmentViewModel()

    /**
     * Takes the view model's current state snapshot and redraws the list and the submit button
     * from it.
     */
    override fun invalidate() = withState(viewModel, ::renderState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key "save" must match the request key given to the dialog below, which is shown on
        // childFragmentManager. Tying it to viewLifecycleOwner drops the listener when the view is
        // destroyed.
        childFragmentManager.setFragmentResultListener("save", viewLifecycleOwner) { _, bundle ->
            viewModel.submitChecklist(
                ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(
                    bundle
                )
            )
        }

        val listView = binding.list
        // resId is the row's list position (set in buildItems), so removal is by index; swiping
        // the third row passes 2.
        val onSwipe: (ChecklistItem) -> Unit = { viewModel.removeAction(it.resId) }
        val swipeEnabled: (ChecklistItem) -> Boolean = { true }
        val swipeCallback = SwipeDeleteCallback(listView.context, swipeEnabled, onSwipe)
        // Only ChecklistItem models are swipe targets, so the trailing add-item row can never be
        // swiped away.
        EpoxyTouchHelper.initSwiping(listView)
            .leftAndRight()
            .withTarget(ChecklistItem::class.java)
            .andCallbacks(swipeCallback)

        val subscriptions = disposables
        subscriptions.add(
            binding.toolbar.navigationClicks()
                .subscribe { handleBackPressed() }
        )

        subscriptions.add(
            binding.scan.clicks()
                .subscribe {
                    // When canSubmit is true the user picks an edit type first; otherwise
                    // submitChecklist runs with no edit type.
                    if (withState(viewModel) { it.canSubmit }) {
                        ThisAndFutureTaskConfirmationDialog.show(
                            childFragmentManager,
                            "save",
                            ThisAndFutureTaskConfirmationDialog.EditType.EDIT
                        )
                    } else {
                        viewModel.submitChecklist()
                    }
                }
        )

        // The system back button takes the same confirm-or-leave path as the toolbar's navigation
        // icon.
        setBackPressHandler {
            handleBackPressed()
        }
    }

    private fun renderState(state: TaskChecklistState) {

        binding.list.withModels {
            buildItems(state)
        }

        // Submit stays disabled until the state holds a pending action.
        binding.scan.isEnabled = state.action != null
    }

    private fun EpoxyController.buildItems(state: TaskChecklistState) {
        state.items.forEachIndexed { pos, item ->
            add(CheckListItemModel().apply {
                // Ids come from item.id rather than the position, so Epoxy can tell rows apart
                // when earlier items are removed.
                id("checkListItem${item.id}")
                item(item)
                resId(pos)
                timeZone(TimeZone.getDefault())
            })
        }

        // The add row is always appended last, even when there are no items.
        add(AddNewItemModel().apply {
            key("checkListAddItem")
            buttonTextRes(R.string.btn_label_add_task_check_list)
            helpTextRes(
                when {
                    state.items.isEmpty() -> R.string.label_no_new_checklist_items
                    else -> R.string.label_add_new_check_list
                }
            )
            onClick { onAddCheckListItem() }
        })
    }

    private fun handleBackPressed() {
        // A pending action means unsaved changes, so the user must confirm before navigating back.
        if (withState(viewModel) { it.action != null }) {
            val activity = activity
            if (activity == null) {
                logAlertError("Calling showAlert on fragment not attached to activity")
            } else {
                // Reading viewLifecycleOwner throws when the fragment has no view; runCatching
                // turns that case into null.
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logAlertError("Calling showAlert when fragment has no view")
                } else if (activity.isFinishing) {
                    logAlertError("Calling showAlert when activity is finishing")
                } else {
                    val builder = ConfirmDialogBuilder(activity)
                    builder.setTitle(2131952044)
                    builder.setMessage(2131952043)
                    builder.setNegativeAction(2131951796)
                    // Only the positive choice leaves through navigateBack; the negative choice
                    // just closes the dialog.
                    builder.setPositiveAction(2131953986, viewModel::navigateBack)
                    val dialog = builder.create()
                    dialog.show()
                    activity.showDialog(lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.navigateBack()
        }
    }

    private fun onAddCheckListItem() {
        // The entered text is converted to a String and added as a new checklist action.
        showDescriptionDialog { viewModel.addDescriptionAction(it.toString()) }
    }
}
