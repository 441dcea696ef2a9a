/*
 * Builds the settings row list from the current employee's role and the profile, and maps row and
 * link taps to navigator calls. Two cache streams feed the state. Employee changes rebuild the
 * profile, employee and rows together, and time card cache changes set hasTimeCard. Click handlers
 * read the latest state through withState. When a row needs data that is not loaded yet, the
 * handler does nothing. Logout runs through reduceAfter, so the request's progress lands in
 * logoutRequest, and SettingsState.isLogout reads that value.
 */
package app.di.presenter2

import android.app.Application
import app.access.Employee.EmployeeRole
import app.account.EmployeeSaveUseCase
import app.account.LogoutUseCase
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import app.cache2.CacheEntry
import app.core.device.getVersionName
import app.di.timecard.CurrentTimeCardCache
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import me.Dismissible
import com.elvotec.crew.R
import com.elvotec.crew.features.settings.presentation.model.LegalLink
import com.elvotec.crew.features.settings.presentation.model.SettingOption
import com.elvotec.crew.features.settings.presentation.model.SettingsOption
import com.elvotec.crew.features.settings.presentation.model.SettingsRow
import invite.InviteResultScreen

class SettingsViewModel(
    initialState: SettingsState,
    profileCache: ProfileCache,
    employeeCache: EmployeeCache,
    application: Application,
    private val developerSettingsRepository: Dismissible,
    private val timeCardCache: CurrentTimeCardCache,
    private val logout: LogoutUseCase,
    private val setCurrentEmployee: EmployeeSaveUseCase,
    private val navigator: MainView
) : BaseViewModel<SettingsState>(initialState) {

    /**
     * Navigation calls in this class all go through store, which is the injected navigator.
     */
    override val store: MainView get() = navigator

    init {
        // Every employee emission rebuilds the whole row list; requireValue assumes the profile
        // cache already holds a value when this runs.
        observeState(employeeCache.valueChanges()) { employee ->
            val profile = profileCache.requireValue()
            // The switch-organization row appears only with two or more unique employees; one
            // account hides it.
            val hasManyAccounts = profile.uniqueEmployees.size > 1

            val settingList = buildList {
                add(SettingsRow.GroupTitle(SettingOption.Support))
                add(SettingsRow.OptionRow(SettingsOption.ContactSupport))
                add(SettingsRow.OptionRow(SettingsOption.Article))
                add(SettingsRow.OptionRow(SettingsOption.ShareFeature))
                add(SettingsRow.OptionRow(SettingsOption.ProductRoadmap))
                if (employee.role == EmployeeRole.Admin || employee.role == EmployeeRole.Manager) {
                    add(SettingsRow.GroupTitle(SettingOption.TimeClock))
                    add(SettingsRow.OptionRow(SettingsOption.TimeClockRules))
                }
                // Admins get these two rows after TimeClockRules, under the same TimeClock title
                // that the check above adds.
                if (employee.role == EmployeeRole.Admin) {
                    add(SettingsRow.OptionRow(SettingsOption.CyveRix))
                    add(SettingsRow.OptionRow(SettingsOption.PayPeriod))
                }
                add(SettingsRow.GroupTitle(SettingOption.Account))
                add(SettingsRow.OptionRow(SettingsOption.Profile))
                if (employee.role == EmployeeRole.Admin) {
                    add(SettingsRow.OptionRow(SettingsOption.Company))
                }
                if (hasManyAccounts) {
                    add(SettingsRow.OptionRow(SettingsOption.SwitchOrganization))
                }
                // The Team group appears only for admins, and it comes after the account rows and
                // before Logout.
                if (employee.role == EmployeeRole.Admin) {
                    add(SettingsRow.GroupTitle(SettingOption.Team))
                    add(SettingsRow.OptionRow(SettingsOption.InviteATeamMember))
                    add(SettingsRow.OptionRow(SettingsOption.ManageTeam))
                }
                add(SettingsRow.OptionRow(SettingsOption.Logout))
                add(SettingsRow.TextRow(text = application.getString(R.string.general_version, application.getVersionName())))
                // An empty string falls back to 348
                add(SettingsRow.TextRow(text = application.getString(R.string.settings_copyright, "".takeIf { it.isNotEmpty() } ?: 348)))
                add(SettingsRow.TextLinkRow(LegalLink.Terms))
                add(SettingsRow.TextLinkRow(LegalLink.Privacy))
                add(SettingsRow.TextLinkRow(LegalLink.License))
            }

            // Profile, employee and rows are written in one copy, so the row list always matches
            // the employee it was built from.
            copy(
                profile = profile,
                currentEmployee = employee,
                settingList = settingList
            )
        }
        // hasTimeCard is true only when the time card cache is in its WithValue state; any other
        // cache state makes it false.
        observeState(timeCardCache.stateObservable) {
            copy(hasTimeCard = it is CacheEntry.WithValue<*>)
        }
    }

    /**
     * Profile and organization options return early from withState when their value is null, so a
     * tap before the data loads is ignored.
     */
    fun onOptionClicked(option: SettingsOption) {
        withState { state ->
            when (option) {
                SettingsOption.ContactSupport -> store.showContent()
                SettingsOption.Article -> Unit
                SettingsOption.ShareFeature -> store.showRetry()
                SettingsOption.ProductRoadmap -> store.showSuccess()
                SettingsOption.Profile -> store.showHeader(state.profile ?: return@withState)
                // Each progress value of the logout call is stored as logoutRequest, which drives
                // isLogout.
                SettingsOption.Logout -> reduceAfter(logout.logout()) { copy(logoutRequest = it) }
                SettingsOption.TimeClockRules -> store.setTab(state.currentEmployee?.organizationId ?: return@withState)
                SettingsOption.CyveRix -> store.setPosition(state.currentEmployee?.organizationId ?: return@withState)
                SettingsOption.PayPeriod -> store.showLoading(state.currentEmployee?.organization ?: return@withState)
                SettingsOption.Company -> store.showSummary(state.currentEmployee?.organization ?: return@withState)
                SettingsOption.SwitchOrganization -> Unit
                SettingsOption.InviteATeamMember -> store.showDetails(InviteResultScreen())
                SettingsOption.ManageTeam -> store.showItem(state.currentEmployee?.organization ?: return@withState)
            }
        }
    }

    fun onTextLinkClicked(textLink: LegalLink) {
        when (textLink) {
            LegalLink.Terms -> store.showEmpty()
            LegalLink.Privacy -> store.showError()
            LegalLink.License -> store.hideLoading()
        }
    }

    /**
     * The index goes to getEmployeeById; when there is no profile or no match, nothing is saved.
     */
    fun onEmployeeSelected(index: Int) {
        withState { state ->
            val employeeId = state.profile?.getEmployeeById(index) ?: return@withState
            setCurrentEmployee.saveEmployee(employeeId)
        }
    }

    fun resetDeveloperSettings() {
        developerSettingsRepository.dismiss()
    }

    /**
     * The companion object serves as the factory that creates this view model.
     */
    companion object : AbstractViewModelFactory(SettingsViewModel::class)
}
