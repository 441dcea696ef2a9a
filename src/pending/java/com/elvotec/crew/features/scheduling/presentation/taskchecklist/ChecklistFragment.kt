package com.elvotec.crew.features.scheduling.presentation.taskchecklist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.model.AddNewItemModel
import app.common.bindDialogToLifecycle
import app.common.clicks
import app.common.logAlertError
import app.dialog2.ConfirmDialogBuilder
import app.report.TaskChecklistState
import app.report.TaskChecklistViewModel
import app.ui.binding.RecyclerButtonToolbarBinding
import app.ui.toolbar.toolbarFlow
import checklist.showDescriptionDialog
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyTouchHelper
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.ChecklistItem
import com.elvotec.crew.features.scheduling.presentation.model.CheckListItemModel
import com.elvotec.crew.features.scheduling.presentation.taskedit.ThisAndFutureTaskConfirmationDialog
import java.util.TimeZone
import kotlin.reflect.KProperty
import statestore.FragmentStateContext
import statestore.StateFactory
import statestore.StateViewModelProvider
import statestore.ViewModelDelegateProvider
import statestore.ViewModelDelegates
import statestore.fragmentArgsOf
import statestore.withState
import viewbinding.BindingModel
import viewbinding.SwipeDeleteCallback

class ChecklistFragment :
    BaseFragment<RecyclerButtonToolbarBinding>(RecyclerButtonToolbarBinding::inflate) {

    // The view model is resolved lazily through the shared delegate factory, keyed by its class name.
    private val viewModel: TaskChecklistViewModel by run {
        val viewModelClass = TaskChecklistViewModel::class
        val viewModelProvider = { stateFactory: StateFactory ->
            StateViewModelProvider.get(
                viewModelClass.java,
                TaskChecklistState::class.java,
                FragmentStateContext(requireActivity(), fragmentArgsOf(this), this),
                viewModelClass.java.name,
                stateFactory = stateFactory
            )
        }
        object : ViewModelDelegateProvider<Fragment, TaskChecklistViewModel>() {
            override fun provideDelegate(
                thisRef: Fragment,
                property: KProperty<*>
            ): Lazy<TaskChecklistViewModel> =
                ViewModelDelegates.delegateFactory.createLazyViewModel(
                    thisRef,
                    property,
                    viewModelClass,
                    { viewModelClass.java.name },
                    TaskChecklistState::class,
                    false,
                    viewModelProvider
                )
        }
    }

    override fun invalidate() = withState(viewModel, ::renderState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "save" key must match the request key passed to
        // ThisAndFutureTaskConfirmationDialog.show below. The listener is tied to the view
        // lifecycle, and the edit type chosen in the dialog is forwarded to submitChecklist.
        childFragmentManager.setFragmentResultListener("save", viewLifecycleOwner) { _, bundle ->
            viewModel.submitChecklist(
                ThisAndFutureTaskConfirmationDialog.getEditTypeFrom(
                    bundle
                )
            )
        }

        val listView = binding.listView
        val onSwipe: (ChecklistItem) -> Unit = { viewModel.removeAction(it.checkListItem) }
        // Every row may be swiped, and a swipe removes that item through removeAction.
        val swipeEnabled: (BindingModel) -> Boolean = { true }
        val swipeCallback = SwipeDeleteCallback(listView.context, swipeEnabled, onSwipe)
        EpoxyTouchHelper.initSwiping(listView)
            .a()
            .withTarget(ChecklistItem::class.java)
            .andCallbacks(swipeCallback)

        val subscriptions = disposables
        subscriptions.add(
            binding.toolbar.toolbarFlow()
                .subscribe { handleBackPressed() }
        )

        subscriptions.add(
            binding.saveButton.clicks()
                .subscribe {
                    // Recurring tasks ask which occurrences the edit applies to before submitting.
                    // Other tasks submit at once, without an edit type.
                    if (currentState(viewModel).isRecurring) {
                        ThisAndFutureTaskConfirmationDialog.show(
                            childFragmentManager,
                            "save",
                            ThisAndFutureTaskConfirmationDialog.Mode.EDIT
                        )
                    } else {
                        viewModel.submitChecklist()
                    }
                }
        )

        // System back and toolbar navigation share the same confirm-before-leaving logic.
        setBackPressHandler {
            handleBackPressed()
        }
    }

    private fun renderState(state: TaskChecklistState) {

        binding.listView.withModels {
            buildItems(state)
        }

        // Save is enabled only while actions is non-null, which is the same condition that
        // triggers the back-press confirmation.
        binding.saveButton.isEnabled = state.actions != null
    }

    private fun EpoxyController.buildItems(state: TaskChecklistState) {
        state.toDisplayItems().forEachIndexed { pos, item ->
            add(CheckListItemModel().apply {
                // The id is keyed by itemId so rows stay stable across re-renders, so item ids
                // must be unique within the list.
                id("checkListItem${item.itemId}")
                checkListItem(item)
                removeable(true)
                position(pos)
                // The device default time zone is read again on every render.
                onTimeZone(TimeZone.getDefault())
            })
        }

        // The add row is always last, even when the list is empty. Its fixed id cannot clash with
        // the item ids, which carry a different prefix.
        add(AddNewItemModel().apply {
            id("checkListAddItem")
            labelRes(R.string.btn_label_add_task_check_list)
            labelString(
                when {
                    state.toDisplayItems().isEmpty() -> R.string.label_no_new_checklist_items
                    else -> R.string.label_add_new_check_list
                }
            )
            listener { onAddCheckListItem() }
        })
    }

    private fun handleBackPressed() {
        // With non-null actions, leaving needs confirmation, and only the positive action
        // navigates back.
        if (currentState(viewModel).actions != null) {
            val activity = activity
            // If there is no activity, no view, or the activity is finishing, the back press is
            // only logged and the fragment stays.
            if (activity == null) {
                logAlertError("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws when the fragment has no view, and runCatching turns
                // that into null.
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logAlertError("Calling showAlert when fragment has no view")
                } else if (activity.isFinishing) {
                    logAlertError("Calling showAlert when activity is finishing")
                } else {
                    val builder = ConfirmDialogBuilder(activity)
                    builder.setTitleRes(2131952044)
                    builder.setMessage(2131952043)
                    builder.setNegativeAction(2131951796)
                    builder.setPositiveAction(2131953986, viewModel::navigateBack)
                    val dialog = builder.create()
                    dialog.show()
                    bindDialogToLifecycle(activity, lifecycleOwner, dialog, null)
                }
            }
        } else {
            viewModel.navigateBack()
        }
    }

    private fun onAddCheckListItem() {
        showDescriptionDialog { viewModel.addCheckListItem(it) }
    }
}
