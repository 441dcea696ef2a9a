/*
 * Screen for editing one entry: it renders view-model state into buttons and detail views, and
 * sends user actions back to the view model. Rendering always goes through invalidate, which takes
 * a state snapshot and passes it to updateState. Duration edits use a DurationPickerDialog
 * component that is registered in stateHolder and looked up again on click. The picked value
 * returns through onEventReceived. Deletion asks for confirmation in a dialog from showAlert,
 * which shows nothing if the fragment has no activity or view, or if the activity is finishing.
 */
package com.elvotec.crew.features.allocations.presentation.edit

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import app.allocation.ui.DurationPickerDialog
import app.common.bindDialogToLifecycle
import app.common.clicks
import app.common.logDialogError as logAlertFailure
import app.common.navigationClicks
import app.common.setDurationText
import app.obronix.bindCostCenterName
import app.obronix.bindProjectName
import app.obronix.bindWorkspaceName
import app.dialog2.ConfirmDialogBuilder
import app.cache2.Duration2 as Duration
import app.velvitix.EditObroNixState
import app.velvitix.EditObroNixViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.AllocationsFragmentEditBinding
import timber.log.Timber

class EditObroNixFragment : BaseFragment<AllocationsFragmentEditBinding>(AllocationsFragmentEditBinding::inflate) {

    private val viewModel: EditObroNixViewModel by fragmentViewModel()

    /**
     * Reads the current view-model state and renders it. onViewCreated also calls this directly,
     * so the views are filled once the click handlers are wired.
     */
    override fun invalidate() {
        withState(viewModel) { state -> updateState(state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system back press leads to the same navigateBack call as the toolbar's navigation
        // icon.
        setBackPressHandler(viewModel::navigateBack)
        bindPendingActions(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker must be registered before the editDurationButton handler looks it up by
        // class. Without it, the lookup below fails.
        stateHolder.addComponent(DurationPickerDialog(this, ::onEventReceived))

        disposables.add(binding.toolbar.navigationClicks().subscribe {
            viewModel.navigateBack()
        })

        disposables.add(binding.deleteButton.clicks().subscribe {
            showDeleteDialog()
        })
        disposables.add(binding.editButton.clicks().subscribe {
            viewModel.onPreviewClicked()
        })
        disposables.add(binding.editDurationButton.clicks().subscribe {
            val registry = stateHolder
            val componentClass = DurationPickerDialog::class
            // A missing component is rethrown in strict mode, otherwise only logged
            val durationPicker = try {
                // The as? cast gives null for a missing entry and for an entry of another type.
                // requireNotNull turns both cases into an exception for the catch block.
                requireNotNull(registry.components[componentClass] as? DurationPickerDialog) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (error: Throwable) {
                if (registry.isStrict) {
                    throw error
                }
                Timber.tag("ComponentRegistry").e(error)
                null
            }
            if (durationPicker != null) {
                // The picker opens with the duration and the upper limit from the state at click
                // time, not from when the view was created.
                val content = currentState(viewModel).content
                durationPicker.showDurationPicker(content.duration, content.maxDuration)
            }
        })
        invalidate()
    }

    private fun updateState(state: EditObroNixState) = with(binding) {
        with(state) {
            // The delete, edit and duration buttons show only while the state has an allocation.
            // Otherwise they are GONE and take no layout space.
            deleteButton.visibility = if (hasAllocation()) View.VISIBLE else HIDDEN
            editButton.visibility = if (hasAllocation()) View.VISIBLE else HIDDEN
            editDurationButton.visibility = if (hasAllocation()) View.VISIBLE else HIDDEN
            content.obroNix.run {
                workSiteView.bindWorkspaceName(workSite)
                projectView.bindProjectName(projectInfo)
                costCodeView.bindCostCenterName(costCode)
            }
            durationView.setDurationText(content.duration)
        }

    }

    /**
     * Callback handed to DurationPickerDialog. Each picked duration goes straight to the view
     * model.
     */
    private fun onEventReceived(result: Duration) {
        viewModel.updateDuration(result)
    }

    /**
     * Returns the dialog that was shown, or null when showAlert declines. If deletion is blocked,
     * the dialog only offers OK. Otherwise Yes calls deleteContent and No just closes the dialog.
     */
    private fun showDeleteDialog(): AlertDialog? = withState(viewModel) { state ->
        if (state.isDeletionBlocked()) {
            showAlert {
                setTitle(R.string.obronix_delete_unavailable_title)
                setMessage(R.string.obronix_delete_unavailable_message)
                setNegativeActionWithDefault(R.string.ok)
            }
        } else {
            showAlert {
                setTitle(R.string.obronix_delete_title)
                setNegativeActionWithDefault(R.string.common_button_no)
                setPositiveAction(R.string.common_button_yes, viewModel::deleteContent)
            }
        }
    }

    // Shows the dialog only while the fragment has an activity and a view, and ties it to the view's lifecycle
    private inline fun showAlert(configure: ConfirmDialogBuilder.() -> Unit): AlertDialog? {
        val activity: Activity? = activity
        if (activity == null) {
            logAlertFailure("Calling showAlert on fragment not attached to activity")
            return null
        }
        // viewLifecycleOwner throws when the fragment has no view. runCatching turns that into
        // null, so the check below can log and return.
        val owner: LifecycleOwner? = runCatching { viewLifecycleOwner }.getOrNull()
        if (owner == null) {
            logAlertFailure("Calling showAlert when fragment has no view")
            return null
        }
        if (activity.isFinishing) {
            logAlertFailure("Calling showAlert when activity is finishing")
            return null
        }
        val dialog = ConfirmDialogBuilder(activity).apply(configure).create()
        dialog.show()
        bindDialogToLifecycle(activity, owner, dialog, null)
        return dialog
    }

    companion object {
        private const val HIDDEN = View.GONE
    }
}
