/*
 * Drives a company settings form whose values come from CompanyInfoViewModel state. Each time the
 * state changes, invalidate rebuilds four field models from it. Field callbacks either call view
 * model setters or go through onCompanyTimeClicked, which picks a popup list by the clicked item's
 * type. Save results are watched once from onCreate, and back navigation checks pendingChanges
 * first so unsaved edits are never dropped without a confirmation.
 */
package com.elvotec.crew.organization.presentation.companyinfo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.containsError
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import common.bindDialogToLifecycle
import app.common.clicks
import app.common.formatHoursMinutesWords
import app.common.hideFragmentKeyboard
import app.common.logDialogError as logWarning
import app.common.showPopupList
import databinding.OrgFragmentCompanyInformationFormBinding
import app.dialog2.ConfirmDialogBuilder
import app.forms.AnyValueModel
import app.forms.ValueItem as CompanyFieldItemModel
import app.forms.CompanyNameFieldModel
import app.forms.CompanyStateFieldModel
import app.forms.FormattedValueModel
import app.forms.NameRequirement
import app.forms.TimeClockRoundingFieldModel
import app.forms.TimeZoneModel
import app.forms.TimezoneFieldModel
import app.ui.helpers.displayId
import app.cache2.Duration2 as Duration
import app.util.UsState as States
import java.util.TimeZone

class CompanyInfoFormFragment : BaseFragment<OrgFragmentCompanyInformationFormBinding>(OrgFragmentCompanyInformationFormBinding::inflate) {
    private val viewModel by fragmentViewModel(CompanyInfoViewModel::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than onViewCreated, and keyed with
        // UniqueOnly("saveError"), so each saveRequest outcome is handled once instead of again on
        // every resubscription.
        viewModel.onAsync(
            CompanyInfoFormState::saveRequest,
            UniqueOnly("saveError"),
            { error: Throwable ->
                // Validation errors are shown inline on the form fields
                if (error !is FormValidationError) {
                    handleError(error, viewModel::save)
                }
            },
            {
                // On success the toast is shown before navigating back, while requireContext() is
                // still valid.
                Toast.makeText(requireContext(), getString(R.string.setup_company_success), Toast.LENGTH_SHORT).show()
                viewModel.navigateBack()
            }
        )

        // The system back press and the toolbar click in onViewCreated both end up in
        // onBackPressed, so the two paths apply the same unsaved-changes rule.
        setBackPressHandler {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        // With no pending value, this goes straight back; otherwise a confirmation dialog is
        // needed.
        if (currentState(viewModel).pendingChanges.hasAnyValue()) {
            // Ask before discarding unsaved changes
            val hostActivity: Activity? = activity
            if (hostActivity == null) {
                logWarning("Calling showAlert on fragment not attached to activity")
            } else {
                // viewLifecycleOwner throws when the fragment has no view. runCatching turns that
                // into null, so the dialog is skipped with a warning instead of crashing.
                val owner = runCatching { viewLifecycleOwner }.getOrNull()
                if (owner == null) {
                    logWarning("Calling showAlert when fragment has no view")
                } else if (hostActivity.isFinishing) {
                    logWarning("Calling showAlert when activity is finishing")
                } else {
                    val builder = ConfirmDialogBuilder(hostActivity)
                    builder.setTitle(R.string.setup_company_unsaved_changes_title)
                    builder.setMessage(R.string.setup_company_unsaved_changes_message)
                    builder.setNegativeAction(2131951796)
                    // Only the positive action carries a callback, and it discards the edits by
                    // navigating back. The negative action just closes the dialog.
                    builder.setPositiveAction(2131953986, viewModel::navigateBack)
                    val dialog = builder.create()
                    dialog.show()
                    bindDialogToLifecycle(hostActivity, owner, dialog, null)
                }
            }
        } else {
            viewModel.navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click subscriptions go into the base fragment's disposables rather than being held here.
        val disposableBag = disposables
        disposableBag.add(binding.toolbar.clicks().subscribe {
            onBackPressed()
        })
        disposableBag.add(binding.saveButton.clicks().subscribe {
            viewModel.save()
        })
    }

    /**
     * The loader follows saveRequest. While organization is null, no fields are built and save
     * stays disabled, so nothing can be saved before the data is loaded.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.saveRequest is LoadingState) {
            showLoader()
        } else {
            hideLoader()
        }
        if (state.organization != null) {
            // Save is enabled only while pendingChanges holds a value, which matches the check
            // onBackPressed makes.
            binding.saveButton.isEnabled = state.pendingChanges.hasAnyValue()
            // The fixed ids such as "companyName" and "timezone" keep each field identifiable from
            // one rebuild to the next.
            binding.recyclerView.withModels {
                val companyNameField = CompanyNameFieldModel()
                companyNameField.withId("companyName")
                companyNameField.withText(state.name)
                // The name field's flag is set when the failed saveRequest contains
                // NameRequirement.NameRequired. This is how inline validation reaches the form.
                companyNameField.withFlag(state.saveRequest.containsError(NameRequirement.NameRequired))
                companyNameField.withCallbackFunction(viewModel::setName)
                add(companyNameField)

                val companyStateField = CompanyStateFieldModel()
                companyStateField.withId("states")
                companyStateField.setState(state.state)
                companyStateField.setOnValidated(this@CompanyInfoFormFragment::onCompanyTimeClicked)
                add(companyStateField)

                val timeClockRoundingField = TimeClockRoundingFieldModel()
                timeClockRoundingField.id("timeClockRounding")
                timeClockRoundingField.setSelector(state.timeClockRounding)
                timeClockRoundingField.setOnValidated(this@CompanyInfoFormFragment::onCompanyTimeClicked)
                add(timeClockRoundingField)

                val timezoneField = TimezoneFieldModel()
                timezoneField.id("timezone")
                timezoneField.setTimeZone(state.timeZone)
                timezoneField.setOnChange(this@CompanyInfoFormFragment::onCompanyTimeClicked)
                add(timezoneField)
            }
        } else {
            binding.saveButton.isEnabled = false
        }
    }

    private fun onCompanyTimeClicked(item: CompanyFieldItemModel, view: View) {
        val state = currentState(viewModel)
        hideFragmentKeyboard()
        // Dispatch is by the model's type. An item matching none of the three branches opens no
        // popup, since the when has no else.
        when (item) {
            is AnyValueModel -> {
                view.showPopupList(
                    States.values().toList(),
                    state.state,
                    { v, i, c -> formatStates(v as States, i, c) },
                    onSelection = { viewModel.setStatus(it as States) }
                )
            }
            is FormattedValueModel -> {
                view.showPopupList(
                    listOf(1L,5,10,15,20,30).map { Duration.minutes(it) },
                    state.timeClockRounding,
                    { v, i, c -> formatTimeClockRounding(v as Duration, i, c) },
                    onSelection = { viewModel.setTimeClockRounding(it as Duration) }
                )
            }
            is TimeZoneModel -> {
                // A load is requested only if time zones have not loaded successfully. The popup
                // below still uses the state read at the start of this method, so it shows
                // whatever list was present when the click happened.
                if (state.timeZonesRequest !is SuccessResult) {
                    viewModel.loadTimeZones()
                }
                view.showPopupList(
                    state.timeZones,
                    state.timeZone,
                    { v, i, c -> formatTimeZone(v as TimeZone, i, c) },
                    onSelection = { viewModel.setTimeZone(it as TimeZone) }
                )
            }
        }
    }

    /**
     * All three formatters share the (value, index, context) shape of the popup's formatter
     * lambda, so they keep parameters they don't use. This one reads only context.
     */
    private fun formatTimeClockRounding(timeClockRounding: Duration, index: Int, context: Context): String {
        return timeClockRounding.formatHoursMinutesWords(context, false)
    }

    private fun formatTimeZone(timeZone: TimeZone, index: Int, context: Context): String {
        // Ignores both index and context and uses the time zone's displayId().
        return timeZone.displayId()
    }

    private fun formatStates(states: States, index: Int, context: Context): String {
        // Shows the raw enum toString() for each state.
        return states.toString()
    }
}
