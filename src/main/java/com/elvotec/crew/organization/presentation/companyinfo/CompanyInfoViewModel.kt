/*
 * Drives a company-information edit form. The cached employee stream supplies the organization,
 * and once that is known the form fetches the organization's time zones. Each user edit is kept in
 * pendingChanges. Save turns the pending changes into an update action through the form validator
 * and executes it. The result then replaces saveRequest, and on success it also replaces the
 * organization. Time zones cannot load until an employee emission has set the organization.
 */
package com.elvotec.crew.organization.presentation.companyinfo

import app.access.Employee
import app.access.Organization
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.withoutError
import app.auth.storage.EmployeeCache
import app.cache2.Duration2
import app.domain.SetOrganizationUseCase
import app.domain.TimeZoneFetcher
import app.forms.NameRequirement
import app.model.CompanyAction
import app.util.UsState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.core.presentation.model.FormValidationError
import app.navigation.Navigator
import java.util.TimeZone
import validation.FormValidator

internal class CompanyInfoViewModel(
    initialState: CompanyInfoFormState,
    employeeCache: EmployeeCache,
    private val getTimeZones: TimeZoneFetcher,
    private val updateCompanyInformation: SetOrganizationUseCase,
    private val formValidator: FormValidator,
    private val navigator: Navigator,
) : BaseViewModel<CompanyInfoFormState>(initialState) {

    init {
        val employeeFlow = employeeCache.valueChanges()
        // Every employee emission overwrites only the organization field; pending edits and
        // request states are kept.
        observeState(employeeFlow) { withStreamItem(this, it) }
        // Fetch time zones as soon as the organization is known, unless a request was already made.
        onEach { state ->
            val organization = state.organization ?: return@onEach
            // Requiring EmptyItemModel limits this automatic fetch to states with no time-zone
            // request recorded yet.
            if (state.timeZonesRequest == EmptyItemModel) {
                execute(getTimeZones.fetchForOrganization(organization)) { withExecuteResult(this, it) }
            }
        }
    }

    override val store: Navigator
        get() = navigator

    fun setTimeClockRounding(newTimeClockRounding: Duration2) {
        setState { withTimeClockRounding(newTimeClockRounding, this) }
    }

    fun setTimeZone(newTimeZone: TimeZone) {
        setState { withTimeZone(newTimeZone, this) }
    }

    /**
     * Delegates to the navigator, which is exposed through store.
     */
    fun navigateBack() = store.showNone()

    fun loadTimeZones() {
        withState { loadTimeZonesIfNeeded(it) }
    }

    fun save() {
        withState { saveCompanyInformation(it) }
    }

    fun setName(newName: String) {
        setState { withName(newName, this) }
    }

    fun setStatus(newState: UsState) {
        setState { withStatus(newState, this) }
    }

    private fun withStatus(
        newState: UsState,
        state: CompanyInfoFormState
    ) : CompanyInfoFormState {
        // Returns the same instance when newState equals state.state; otherwise only
        // pendingChanges.states changes. The same pattern holds for the rounding and time-zone
        // setters below.
        return if (state.state == newState) state else state.copy(
            pendingChanges = state.pendingChanges.copy(states = newState),
        )
    }

    private fun withTimeClockRounding(
        newTimeClockRounding: Duration2,
        state: CompanyInfoFormState
    ): CompanyInfoFormState {
        return if (state.timeClockRounding == newTimeClockRounding) state else state.copy(
            pendingChanges = state.pendingChanges.copy(timeClockRounding = newTimeClockRounding),
        )
    }

    private fun withTimeZone(
        zone: TimeZone,
        state: CompanyInfoFormState
    ): CompanyInfoFormState {
        return if (state.timeZone == zone) state else state.copy(
            pendingChanges = state.pendingChanges.copy(timeZone = zone),
        )
    }

    private fun withStreamItem(state: CompanyInfoFormState, employee: Employee) =
        state.copy(organization = employee.organization)

    private fun withName(
        name: String,
        state: CompanyInfoFormState
    ): CompanyInfoFormState {
        // A blank name such as "  " replaces saveRequest with a NameRequired failure. A non-blank
        // name strips just that error from the existing saveRequest.
        return if (state.name == name) state
        else state.copy(
            pendingChanges = state.pendingChanges.copy(name = name),
            saveRequest = if (name.isBlank()) FailResult<Unit>(
                FormValidationError(NameRequirement.NameRequired),
            ) else state.saveRequest.withoutError(NameRequirement.NameRequired),
        )
    }

    private fun withExecuteResult(
        state: CompanyInfoFormState,
        result: StatefulModel<*>,
    ): CompanyInfoFormState {
        return state.copy(timeZonesRequest = result)
    }

    private fun withSaveResult(
        state: CompanyInfoFormState,
        result: StatefulModel<*>,
    ): CompanyInfoFormState {
        return state.copy(
            organization = if (result is SuccessResult) result.value as Organization else state.organization,
            saveRequest = result,
        )
    }

    private fun withError(error: Throwable, state: CompanyInfoFormState): CompanyInfoFormState {
        // The exception is wrapped in a FailResult so a failure from building the action appears
        // through saveRequest like a failed save.
        return state.copy(saveRequest = FailResult<Unit>(error))
    }

    companion object Companion : AbstractViewModelFactory(CompanyInfoViewModel::class)

    private fun loadTimeZonesIfNeeded(state: CompanyInfoFormState) {
        val organization = state.organization
        /**
         * This manual reload needs an organization and a readOnly request. It does not check for
         * EmptyItemModel as the init observer does.
         */
        if (organization != null && state.timeZonesRequest.readOnly) {
            execute(getTimeZones.fetchForOrganization(organization)) { withExecuteResult(this, it) }
        }
    }

    private fun buildCompanyInfo(state: CompanyInfoFormState): CompanyAction.UpdateCompanyInformation? {
        // Null means nothing to save, either because there are no pending values or because no
        // organization has arrived yet.
        return if (state.pendingChanges.hasAnyValue() && state.organization != null) {
            formValidator.toUpdateCompanyInformation(state.pendingChanges)
        } else null
    }

    private fun saveCompanyInformation(state: CompanyInfoFormState) {
        // An exception thrown by the validator is caught here and stored via withError rather than
        // propagating.
        runCatching {
            buildCompanyInfo(state)
        }.onSuccess { action ->
            action ?: return
            // The update is addressed by state.orgId, not by the loaded organization's own fields.
            execute(updateCompanyInformation.refreshCurrentOrganization(state.orgId, action)) { withSaveResult(this, it) }
        }.onFailure { error ->
            setState { withError(error, this) }
        }
    }
}
