/*
 * Shows the project creation form and passes every user action to the view model. On each state
 * change, invalidate toggles the loader while the create request is loading. It also rebuilds the
 * Epoxy list from the state's content and flags fields whose validation error the create request
 * carries. Field clicks, swipes on work-site rows, the submit button and back presses all call
 * into the view model, and the fragment keeps no form data of its own. onCreate registers the
 * failure handler and pending actions before any view exists, and onViewCreated wires the toolbar,
 * info button, swiping and scroll binding.
 */
package com.elvotec.crew.features.projects.presentation.create

import android.os.Bundle
import android.view.View
import app.access.Feature
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.LoadingState as Loading
import app.auth.model.ValueFieldModel as ValueFieldItemModel
import com.elvotec.core.presentation.model.addNewItem
import app.auth.model.containsError
import app.createproject.CreateProjectState
import app.createproject.CreateProjectViewModel
import com.elvotec.core.presentation.model.sectionHeader
import com.elvotec.core.presentation.model.submitButton
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import common.bindDialogToLifecycle
import app.common.bindScrollToBottom
import app.common.clicks
import common.logWarnIfDebug
import app.common.navigationClicks
import app.core.device.openUrlFromResource
import app.dialog2.ConfirmDialogBuilder
import app.projects.ui.CountedItemModel
import app.projects.ui.GeofenceRowModel
import app.projects.ui.ProjectValidationError
import app.projects.ui.QuantityRowModel
import app.projects.ui.ValueRowModel
import forms.projectCostCodes
import forms.projectCustomer
import forms.projectGeofence
import forms.projectManagers
import forms.projectName
import app.access2.requireFeatureAccess
import viewbinding.SwipeDeleteCallback

class CreateProjectFragment : BaseFragment<CoreFragmentFormBinding>(
    CoreFragmentFormBinding::inflate
) {

    /**
     * The view model is scoped to this fragment, so the form state outlives view recreation within
     * the same fragment.
     */
    private val viewModel: CreateProjectViewModel by fragmentViewModel()

    /**
     * Runs on every state change and rebuilds the whole list; Epoxy matches the new models to the
     * old ones by their ids.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.createRequest is Loading) showLoader() else hideLoader()
        binding.contentListView.withModels { buildModels(state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fixed UniqueOnly key makes a given failure reach this handler once rather than on
        // every resubscription. Validation errors are skipped because buildModels shows them
        // inline. Other errors go to handleError with onCreateProject as the retry action.
        viewModel.onAsync(
            CreateProjectState::createRequest,
            UniqueOnly("createError"),
            onFail = { throwable ->
                if (throwable !is FormValidationError) {
                    this.handleError(throwable, this@CreateProjectFragment.viewModel::onCreateProject)
                }
            })
        viewModel.bindPendingActions()

        // System back goes through the same unsaved-changes check as the toolbar's navigation
        // button.
        setBackPressHandler(::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(2131953183)
        binding.infoButton.visibility = View.VISIBLE

        // Work sites can be removed by swiping them away.
        val context = binding.contentListView.context
        // The first lambda allows every geofence row to be swiped. The second removes the swiped
        // row's geofence from state, and the next invalidate drops the row.
        val callback = SwipeDeleteCallback(
            context,
            { true },
            { model: GeofenceRowModel -> viewModel.removeGeofence(model.geofence) }
        )
        // Swiping in either direction deletes, and only GeofenceRowModel rows are swipe targets.
        EpoxyTouchHelper.initSwiping(binding.contentListView)
            .leftAndRight()
            .withTarget(GeofenceRowModel::class.java)
            .andCallbacks(callback)

        // Each subscription is kept in disposables instead of being discarded, so all of them can
        // be disposed together.
        with(disposables) {
            add(binding.toolbar.navigationClicks().subscribe { onBackPressed() })
            add(binding.infoButton.clicks().subscribe {
                requireActivity().openUrlFromResource(2131952124)
            })
            add(binding.contentListView.bindScrollToBottom())
        }
    }

    /**
     * Models are added in a fixed order: details, work sites, cost codes, managers, then submit.
     * Error flags come from the create request, so a field is highlighted only after a submit
     * fails with that field's validation error.
     */
    private fun EpoxyController.buildModels(state: CreateProjectState) {
        sectionHeader {
            id("projectDetailsSection")
            infoRes(2131953224)
        }
        projectName {
            id("projectNameField")
            setName(state.content.name)
            hasInvalidValue(state.createRequest.containsError(ProjectValidationError.NameRequired))
            setOnChange(viewModel::onNameChanged)
        }
        projectCustomer {
            id("projectCustomerField")
            setCustomer(state.content.customer)
            setError(state.createRequest.containsError(ProjectValidationError.CustomerRequired))
            setOnClick(::onFieldClicked)
        }
        sectionHeader {
            id("projectWorkSitesSection")
            infoRes(2131953245)
            labelRes(
                if (state.content.geofences.isEmpty()) 2131952032 else 2131953565
            )
        }
        state.content.geofences.forEach { location ->
            projectGeofence {
                // Each row is keyed by its geofence description, so Epoxy matches rows across
                // rebuilds by that text.
                id(location.description)
                setGeofence(location)
                onClicked = ::onFieldClicked
            }
        }
        addNewItem {
            id("projectAddGeofence")
            buttonTextRes(2131953220)
            highlighted(state.createRequest.containsError(ProjectValidationError.GeofenceRequired))
            onClick(viewModel::onViewEmployee)
        }
        sectionHeader {
            id("projectCostCodesSection")
            infoRes(2131953221)
        }
        projectCostCodes {
            id("projectCostCodesField")
            // Only the number of selected ids is shown, and the ids themselves stay in state.
            setCount(state.content.costCodeIds.size)
            setOnBindListener(::onFieldClicked)
        }
        sectionHeader {
            id("projectManagersSection")
            infoRes(2131953226)
        }
        projectManagers {
            id("projectManagersField")
            count(state.content.managerIds.size)
            setManagers(true)
            setOnBindListener(::onFieldClicked)
        }
        submitButton {
            id("projectSubmitButton")
            setLabelId(2131953183)
            setEnabled(true)
            setOnClickListener(::onCreateProjectClicked)
        }
    }

    /**
     * Dispatches on the clicked model's concrete type and ignores the view argument. A type not
     * listed matches no branch and does nothing. For CountedItemModel, the selected flag chooses
     * between the two employee-selection actions.
     */
    private fun onFieldClicked(field: ValueFieldItemModel, view: View) {
        when (field) {
            is ValueRowModel -> viewModel.onSelectCostCodes()
            is GeofenceRowModel -> viewModel.deleteGeofence(field.geofence)
            is QuantityRowModel -> viewModel.onSelectCustomer()
            is CountedItemModel -> {
                if (field.selected) {
                    viewModel.onSelectEmployees()
                } else {
                    viewModel.onSelectEmployeeList()
                }
            }
        }
    }

    private fun onBackPressed() {
        // The confirmation dialog appears only when the form has content; an empty form navigates
        // back immediately.
        if (currentState(viewModel).content.hasContent()) {
            val currentActivity = activity
            // Each guard below returns without a dialog and without navigating, so the back press
            // has no effect in that case.
            if (currentActivity == null) {
                logWarnIfDebug("Calling showAlert on fragment not attached to activity")
                return
            }
            // viewLifecycleOwner throws when the fragment has no view, and runCatching turns that
            // exception into null.
            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
            if (lifecycleOwner == null) {
                logWarnIfDebug("Calling showAlert when fragment has no view")
                return
            }
            if (currentActivity.isFinishing) {
                logWarnIfDebug("Calling showAlert when activity is finishing")
                return
            }
            val alert = ConfirmDialogBuilder(currentActivity).apply {
                setTitle(2131952044)
                setMessage(2131952043)
                setNegativeAction(2131951796)
                // Only the positive action is given a callback, and that callback is navigateBack.
                setPositiveAction(2131953986, viewModel::navigateBack)
            }.create()
            alert.show()
            bindDialogToLifecycle(currentActivity, lifecycleOwner, alert, null)
        } else {
            viewModel.navigateBack()
        }
    }

    private fun onCreateProjectClicked() {
        // Creation is requested only through requireFeatureAccess for the project tracking
        // feature, which receives onCreateProject as the action to run.
        requireFeatureAccess(Feature.PROJECT_TRACKING, viewModel::onCreateProject)
    }
}
