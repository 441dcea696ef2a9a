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
import com.elvotec.core.presentation.model.Loading
import com.elvotec.core.presentation.model.ValueFieldItemModel
import com.elvotec.core.presentation.model.addNewItem
import com.elvotec.core.presentation.model.containsError
import com.elvotec.core.presentation.model.sectionHeader
import com.elvotec.core.presentation.model.submitButton
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import common.bindDialogToLifecycle
import app.common.bindScrollToBottom
import app.common.clicks
import common.logWarnIfDebug
import app.common.navigationClicks
import device.openUrlFromResource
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
import permissions.requireFeatureAccess
import viewbinding.SwipeDeleteCallback

class CreateProjectFragment : BaseFragment<CoreFragmentFormBinding>(
    viewBindingFactory = CoreFragmentFormBinding::inflate
) {

    private val viewModel: CreateProjectViewModel by fragmentViewModel()

    /**
     * Runs on every state change. The whole list is rebuilt from state, and the loader shows only
     * while a create request is in flight.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.createRequest is Loading) showLoader() else hideLoader()
        binding.contentListView.withModels { buildModels(state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly delivers each create failure once, even if the subscription is re-created.
        // Validation errors are skipped here because the fields show them inline through
        // containsError.
        viewModel.onAsync(
            CreateProjectState::createRequest,
            UniqueOnly("createError"),
            onError = { throwable ->
                if (throwable !is FormValidationError) {
                    this.handleError(
                        throwable = throwable,
                        viewModelAction = this@CreateProjectFragment.viewModel::createProject
                    )
                }
            })
        viewModel.bindPendingActions()

        setBackPressHandler(::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(2131953183)
        binding.infoButton.visibility = View.VISIBLE

        // Work sites can be removed by swiping them away.
        val context = binding.contentListView.context
        val callback = SwipeDeleteCallback(
            context,
            { true },
            { model: GeofenceRowModel -> viewModel.removeGeofence(model.geofence) }
        )
        // Only work site rows can be swiped, and every swipe is allowed. A swiped row is removed
        // from state, and the rebuild drops it from the list.
        EpoxyTouchHelper.initSwiping(binding.contentListView)
            .a()
            .withTarget(GeofenceRowModel::class.java)
            .andCallbacks(callback)

        with(disposables) {
            // The toolbar back arrow uses the same handler as system back, so the unsaved-changes
            // check covers both.
            add(binding.toolbar.navigationClicks().subscribe { onBackPressed() })
            add(binding.infoButton.clicks().subscribe {
                requireActivity().openUrlFromResource(2131952124)
            })
            add(binding.contentListView.bindScrollToBottom())
        }
    }

    private fun EpoxyController.buildModels(state: CreateProjectState) {
        sectionHeader {
            id("projectDetailsSection")
            infoRes(2131953224)
        }
        projectName {
            id("projectNameField")
            name(state.content.name)
            // Shown only when the last create request failed with this specific validation error.
            error(state.createRequest.containsError(ProjectValidationError.NameRequired))
            onChange(viewModel::updateName)
        }
        projectCustomer {
            id("projectCustomerField")
            customer(state.content.customer)
            error(state.createRequest.containsError(ProjectValidationError.CustomerRequired))
            onClick(::onFieldClicked)
        }
        sectionHeader {
            id("projectWorkSitesSection")
            infoRes(2131953245)
            labelRes(
                if (state.content.locations.isEmpty()) 2131952032 else 2131953565
            )
        }
        state.content.locations.forEach { location ->
            projectGeofence {
                // Epoxy tells rows apart by id. The description is the id, so it has to be unique
                // among locations.
                id(location.description)
                geofence(location)
                onChange(::onFieldClicked)
            }
        }
        addNewItem {
            id("projectAddGeofence")
            label(2131953220)
            error(state.createRequest.containsError(ProjectValidationError.GeofenceRequired))
            onClick(viewModel::addGeofence)
        }
        sectionHeader {
            id("projectCostCodesSection")
            infoRes(2131953221)
        }
        projectCostCodes {
            id("projectCostCodesField")
            count(state.content.costCodes.size)
            onClick(::onFieldClicked)
        }
        sectionHeader {
            id("projectManagersSection")
            infoRes(2131953226)
        }
        projectManagers {
            id("projectManagersField")
            count(state.content.managers.size)
            managers(true)
            onClick(::onFieldClicked)
        }
        submitButton {
            id("projectSubmitButton")
            label(2131953183)
            enabled(true)
            onClickListener(::onCreateProjectClicked)
        }
    }

    /**
     * Routes by row model type. A row of any other type does nothing, because this when has no
     * else branch.
     */
    private fun onFieldClicked(field: ValueFieldItemModel, view: View) {
        when (field) {
            is ValueRowModel -> viewModel.onSelectCostCodes()
            is GeofenceRowModel -> viewModel.editGeofence(field.geofence)
            is QuantityRowModel -> viewModel.onSelectCustomer()
            is CountedItemModel -> {
                // A selected counted row opens one employee screen and an unselected one opens the
                // other.
                if (field.isSelected) {
                    viewModel.onSelectEmployees()
                } else {
                    viewModel.onSelectEmployeeList()
                }
            }
        }
    }

    private fun onBackPressed() {
        // Only unsaved edits trigger the confirmation. A clean form navigates back straight away.
        if (currentState(viewModel).content.isDirty()) {
            val currentActivity = activity
            if (currentActivity == null) {
                logWarnIfDebug("Calling showAlert on fragment not attached to activity")
                return
            }
            // Reading viewLifecycleOwner throws when the fragment has no view, so a failure here
            // means there is no view to bind the dialog to, and back is ignored.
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
                setHeaderTitle(2131952044)
                setMessage(2131952043)
                setNegativeActionWithDefault(2131951796)
                // Only the positive action leaves the screen. The negative action keeps the user
                // on the form.
                setPositiveAction(2131953986, viewModel::navigateBack)
            }.create()
            alert.show()
            // The dialog is tied to the view lifecycle, so it doesn't outlive the view it was
            // shown from.
            bindDialogToLifecycle(currentActivity, lifecycleOwner, alert, null)
        } else {
            viewModel.navigateBack()
        }
    }

    private fun onCreateProjectClicked() {
        // Creation runs only if access to project tracking is granted.
        requireFeatureAccess(Feature.PROJECT_TRACKING, viewModel::createProject)
    }
}
