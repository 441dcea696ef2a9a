/*
 * A bottom sheet that collects a start time, a worksite project and a cost code for a clock-in,
 * and reports the outcome to its caller as a fragment result keyed by the mode's key. The
 * companion packs a ClockConfirmation mode into the fragment arguments, and the view model's state
 * exposes that mode together with the loaded projects, the selections and the clock-in result.
 * Picker screens open as child fragments inside R.id.container and send their choices back through
 * child fragment results, which are forwarded to the view model. Two state subscriptions close the
 * sheet: one when project loading fails or returns nothing, one when the clock-in finishes. The
 * toolbar, a back press at the root and a cancel of the dialog all report "cancelled".
 */
package com.elvotec.crew.features.clock.presentation

import app.timecard9.ObroNix
import app.timecard9.ObroNixSummary
import app.clock2.ClockInObroNixSelectorState
import app.common.clicks
import app.common.formatFullDateTime as formatDisplayDateTime
import app.common.navigationClicks
import app.common.sendResultAndDismiss
import app.common.setTextOrFallback
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockInSelectObroNixSelectorBinding
import timber.log.Timber
import com.elvotec.crew.features.clock.presentation.Launcher as CostAllocationSelectorLauncher
import app.model.CostCode
import app.model.PlacePrediction
import app.model.WorkSiteProject
import styling.finalizeVectorIcon
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult

/**
 * As a MavericksView, the sheet has invalidate called on state changes, and that call is the only
 * path that updates the bound views.
 */
class ClockInObroNixSelectorBottomSheet :
    BaseBindingBottomSheet<ClockInSelectObroNixSelectorBinding>(ClockInSelectObroNixSelectorBinding::inflate),
    MavericksView {

    companion object : CostAllocationSelectorLauncher {
        /**
         * Forwards id, resultType, firstId and secondId into a ClockInConfirmation, with true
         * passed as its third argument.
         */
        override fun show(
            fragmentManager: FragmentManager,
            id: Int,
            resultType: CostAllocationSelectorLauncher.ResultType,
            firstId: Int,
            secondId: Int
        ) {
            showWithMode(
                fragmentManager,
                ClockConfirmation.ClockInConfirmation(id, resultType, true, firstId, secondId),
            )
        }

        /**
         * Only the id is given, so every other ClockInConfirmation parameter keeps its default,
         * including the result type that createResultBundle later checks.
         */
        fun show(fragmentManager: FragmentManager, id: Int) {
            showWithMode(
                fragmentManager,
                ClockConfirmation.ClockInConfirmation(id),
            )
        }

        /**
         * The arguments are set before show, so the mode is already present when the view model's
         * state is first built; "showObroNixSelector" is the tag the fragment manager stores the
         * sheet under.
         */
        fun showWithMode(fragmentManager: FragmentManager, mode: ClockConfirmation) {
            val fragment = ClockInObroNixSelectorBottomSheet()
            fragment.arguments = mode.asMavericksArgs()
            fragment.show(fragmentManager, "showObroNixSelector")
        }
    }

    private val viewModel: ClockInObroNixSelectorViewModel by fragmentViewModel()

    /**
     * On a BottomSheetDialog, the sheet is forced to the expanded state each time it is shown; any
     * other dialog type is returned unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog is BottomSheetDialog) {
            dialog.setOnShowListener { expandSheet(dialog) }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast assumes onCreateDialog produced a BottomSheetDialog and throws
        // ClassCastException if it did not.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The callback is bound to viewLifecycleOwner, so it is removed with the view;
        // handleBackPress decides between closing a picker and cancelling the sheet.
        bottomSheetDialog.onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBackPress(this) }

        // These listeners sit on childFragmentManager, so only results from the picker fragments
        // hosted in this sheet reach them.
        childFragmentManager.setFragmentResultListener(
            "selectCostCode",
            this
        ) { requestKey, bundle ->
            onCostCodeResult(requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(
            "selectProject",
            this
        ) { requestKey, bundle ->
            onProjectResult(requestKey, bundle)
        }

        // Runs whenever mode or worksiteProjects changes. A FailResult sends its error message and
        // closes the sheet. A SuccessResult with an empty project list sends "empty projects" and
        // closes. Loading and empty states do nothing.
        viewModel.onEach(
            ClockInObroNixSelectorState::mode,
            ClockInObroNixSelectorState::worksiteProjects
        ) { mode, projectsResult ->
            when (projectsResult) {
                is FailResult -> {
                    Timber.e(projectsResult.error)
                    sendResultAndDismiss(
                        mode.key,
                        bundleOf("error" to projectsResult.error.message)
                    )
                }

                is SuccessResult -> {
                    if (projectsResult.value.projects.isEmpty()) {
                        sendResultAndDismiss(
                            mode.key,
                            bundleOf("error" to "empty projects")
                        )
                    }
                }

                else -> {}
            }
        }

        // Success sends the result bundle under mode.key. A failure whose error is an
        // IllegalStateException only puts the view model back into loading and leaves the sheet
        // open. Any other failure sends its message under the fixed key "confirmClockIn", not
        // under mode.key.
        viewModel.onEach(
            ClockInObroNixSelectorState::mode,
            ClockInObroNixSelectorState::clockIn
        ) { mode, clockInResult ->
            when (clockInResult) {
                is SuccessResult -> {
                    sendResultAndDismiss(
                        mode.key,
                        createResultBundle(
                            mode.resultType,
                            clockInResult.value
                        )
                    )
                }

                is FailResult -> {
                    if (clockInResult.error is IllegalStateException) {
                        viewModel.showLoading()
                    } else {
                        sendResultAndDismiss(
                            "confirmClockIn",
                            bundleOf("error" to clockInResult.error.message)
                        )
                    }
                }

                else -> {}
            }
        }

        // Each click subscription below is added to the base class's subscriptions collection.
        val disposables = subscriptions

        // The mode key is read from the current state at click time, so the cancel result goes to
        // the same key the caller listens on.
        disposables += binding.toolbar.navigationClicks()
            .subscribe {
                sendResultAndDismiss(
                    withState(viewModel) { it.mode.key },
                    bundleOf("cancelled" to true)
                )
            }

        disposables += binding.confirmButton.clicks()
            .subscribe { viewModel.submitTimeEntry() }

        // Clicks on the button and on its surrounding container are merged, so tapping either one
        // opens the same picker.
        disposables += binding.selectStartTime.clicks()
            .mergeWith(binding.startTimeContainer.clicks())
            .subscribe { _ -> showStartTimePicker() }

        disposables += binding.selectProjectButton.clicks()
            .mergeWith(binding.projectContainer.clicks())
            .subscribe { _ -> showProjectSelector() }

        disposables += binding.selectCostCodeButton.clicks()
            .mergeWith(binding.costCodeContainer.clicks())
            .subscribe { _ -> showCostCodeSelector() }
    }


    /**
     * Every state change is rendered in full, so the render methods must set each view's
     * visibility on every pass.
     */
    override fun invalidate() = withState(viewModel) { state -> renderState(state) }

    /**
     * If the bundle has no "costCode" parcelable, the method returns and the view model is left
     * unchanged; the request key is not used.
     */
    private fun onCostCodeResult(fragmentResult: String, bundle: Bundle) {
        val costCode = BundleCompat.getParcelable(bundle, "costCode", CostCode::class.java) ?: return
        viewModel.setCostCode(costCode)
    }

    private fun onProjectResult(fragmentResult: String, bundle: Bundle) {
        val project = BundleCompat.getParcelable(bundle, "project", WorkSiteProject::class.java) ?: return
        viewModel.selectWorksiteProject(project)
    }

    /**
     * While a picker is on the child back stack, back pops it to return to the main form; only at
     * the root does back cancel and dismiss the whole sheet.
     */
    private fun handleBackPress(onBackPressedCallback: OnBackPressedCallback) {
        if (childFragmentManager.backStackEntryCount == 0) {
            sendResultAndDismiss(
                withState(viewModel) { it.mode.key },
                bundleOf("cancelled" to true)
            )
        } else {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * The form is shown once selectedWorkSiteInfo holds a result, even a FailResult; while it is
     * empty or loading, only the loader is visible.
     */
    private fun renderState(state: ClockInObroNixSelectorState) = with(binding) {
        toolbar.setTitle(state.mode.title)
        confirmButton.setText(state.mode.ctaLabel)

        when (state.selectedWorkSiteInfo) {
            is SuccessResult, is FailResult -> {
                showContent()
                bindContent(state)
            }

            is EmptyItemModel, is LoadingState -> showLoader()
        }
    }

    private fun showContent() = with(binding) {
        obroNixContainer.isVisible = true
        loader.isVisible = false
    }

    private fun showLoader() = with(binding) {
        obroNixContainer.isVisible = false
        loader.isVisible = true
    }

    /**
     * postDelayed with a delay of 0 defers the state change to a later pass of the main loop,
     * after the show callback has returned.
     */
    private fun expandSheet(dialog: DialogInterface) {
        Handler(Looper.getMainLooper()).postDelayed({
            (dialog as BottomSheetDialog).behavior.state =
                BottomSheetBehavior.STATE_EXPANDED
        }, 0)
    }

    /**
     * Binds the whole form from state; the project and cost code sections come from either a
     * selected place or the chosen worksite project.
     */
    private fun bindContent(state: ClockInObroNixSelectorState) = with(binding) {
        val selectedProject = state.selectedWorkSite
        val projectInfo = selectedProject?.projectInfo
        val customer = selectedProject?.customer
        val workSite = state.activeWorkSite
        val costCode = state.selectedCostCode

        startTimeContainer.isVisible = state.isClockInOrOutMode

        // Exactly one of the select and edit buttons is visible, depending on whether a start time
        // has been picked.
        selectStartTime.isVisible = state.startTime == null
        editStartTimeButton.isVisible = state.startTime != null

        startTimeContainer.isVisible = state.startTime != null
        startTimeLabel.isVisible = state.startTime != null

        val clockInTime = state.startTime?.formatDisplayDateTime()
        // With no start time, the label falls back to the edit_this_timesheet string instead of a
        // formatted date.
        startTimeLabel.setTextOrFallback(clockInTime?.toString(), R.string.edit_this_timesheet)

        val selectedPlace = state.selectedPlace
        // A selected place takes over the project section; the cost code labels and buttons are
        // not rebound on this path, and bindSummary only hides their container.
        if (selectedPlace != null) {
            bindSummary(selectedPlace)
        } else {
            projectNameLabel.text = projectInfo?.name
            worksiteLabel.text = workSite?.name
            // Select is offered while the worksite is missing, while edit and tapping the row need
            // a worksite that is chosen and not blocked.
            selectProjectButton.isVisible = state.isWorkSiteMissing
            editProjectButton.isVisible = state.isWorkSiteChosenAndNotBlocked
            projectContainer.isClickable = state.isWorkSiteChosenAndNotBlocked
            projectNameLabel.isVisible = projectInfo != null
            worksiteLabel.isVisible = workSite != null
            customerNameLabel.isVisible = customer?.name != null
            customerNameLabel.text = customer?.name

            // The cost code row appears only when there are several cost codes to choose from.
            costCodeContainer.isVisible = state.hasMultipleCostCodes
            costCodeLabel.text = costCode?.code
            // The code label hides when the code is null or blank, but the name label shows
            // whenever a cost code exists, so a cost code with a blank code still shows its name.
            costCodeLabel.isVisible = !costCode?.code.isNullOrBlank()
            costCodeNameLabel.text = costCode?.name
            costCodeNameLabel.isVisible = costCode != null
            selectCostCodeButton.isVisible = costCode == null
            editCostCodeButton.isVisible = state.hasMultipleCostCodes
            costCodeContainer.isClickable = state.hasMultipleCostCodes
        }

        // Buttons are styled as invalid only once errors are shown and the field is still missing
        selectStartTime.finalizeVectorIcon(isValid = !state.showErrors || !state.isStartTimeMissing)
        selectProjectButton.finalizeVectorIcon(isValid = !state.showErrors || !state.isWorkSiteMissing)
        selectCostCodeButton.finalizeVectorIcon(isValid = !state.showErrors || !state.needsCostCodeSelection)
    }

    /**
     * Splits the place name at its first comma only. For "Main St 5, Springfield, IL" the title is
     * "Main St 5" and the subtitle is "Springfield, IL". Without a comma the title is the whole
     * name and the subtitle is null, which hides the worksite label. split always returns at least
     * one element, so the title is never null.
     */
    private fun bindSummary(place: PlacePrediction) = with(binding) {
        val parts = place.name.split(",", limit = 2)
        val title = parts.firstOrNull()?.trimEnd()
        val subtitle = parts.getOrNull(1)?.trimStart()

        projectNameLabel.text = title
        worksiteLabel.text = subtitle

        projectNameLabel.isVisible = title != null
        worksiteLabel.isVisible = !subtitle.isNullOrBlank()

        customerNameLabel.isVisible = false
        editProjectButton.isVisible = true

        selectProjectButton.isVisible = false
        costCodeContainer.isVisible = false
    }

    private fun createResultBundle(
        resultType: CostAllocationSelectorLauncher.ResultType,
        obroNix: ObroNix
    ): Bundle {
        // Full returns the whole ObroNix. Any other type keeps only worksite, project info
        // and cost code.
        val result = if (resultType == CostAllocationSelectorLauncher.ResultType.Full) {
            obroNix
        } else {
            ObroNixSummary(
                workSite = obroNix.workSite,
                projectInfo = obroNix.projectInfo,
                costCode = obroNix.costCode
            )
        }
        // Receivers find either a full ObroNix or an ObroNixSummary under the same "obroNix" key,
        // depending on the result type.
        return bundleOf("obroNix" to result)
    }

    /**
     * Runs when the dialog is cancelled, for example by a tap outside it; the result is posted
     * directly because the dialog is already being dismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        setFragmentResult(
            withState(viewModel) { it.mode.key },
            bundleOf("cancelled" to true)
        )
    }

    /**
     * Each picker replaces the content of R.id.container and is added to the child back stack,
     * which is what lets handleBackPress pop it.
     */
    private fun showStartTimePicker() {
        childFragmentManager.beginTransaction()
            .addToBackStack("selectStartTime")
            .replace(
                R.id.container,
                ClockInObroNixStartDatePickerFragment()
            )
            .commit()
    }

    /**
     * Any result from this picker arrives through the "selectCostCode" listener registered in
     * onViewCreated.
     */
    private fun showCostCodeSelector() {
        childFragmentManager.beginTransaction()
            .addToBackStack("selectCostCode")
            .replace(R.id.container, ClockInObroNixSearchCostCodeFragment())
            .commit()
    }

    /**
     * Any result from this picker arrives through the "selectProject" listener registered in
     * onViewCreated.
     */
    private fun showProjectSelector() {
        childFragmentManager.beginTransaction()
            .addToBackStack("selectProject")
            .replace(R.id.container, ClockInObroNixProjectFragment())
            .commit()
    }
}
