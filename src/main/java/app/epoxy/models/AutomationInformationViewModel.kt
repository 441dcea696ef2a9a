/*
 * Tracks which automation setting the info sheet explains. selectInfo maps a ClockInSetting to the
 * string resources for its title, message and help link, keeps the given entry date, and stores
 * the result as selectedInfo through setState. The companion factory builds this view model for
 * the base framework.
 */
package app.epoxy.models

import app.navigation.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.crew.R

class AutomationInformationViewModel(
    initialState: MultipleAutomationInformationState,
    private val navigator: Navigator,
) : BaseViewModel<MultipleAutomationInformationState>(initialState) {

    /**
     * The base class's store is answered with the injected navigator.
     */
    override val store: Navigator get() = navigator

    fun selectInfo(setting: ClockInSetting?, entryDate: String?) {
        // A null setting, or any setting other than the two listed, yields null; for example
        // selectInfo(null, "x") clears the selection and drops the date too.
        val info = when (setting) {
            ClockInSetting.AUTO_CLOCK_IN -> {
                SelectedAutomationInformationState(
                    title = R.string.automation_primary_title,
                    message = R.string.automation_primary_message,
                    helpLink = R.string.auto_clock_in_help_url,
                    entryDate = entryDate,
                )
            }
            ClockInSetting.CLOCK_IN_LIMIT -> {
                SelectedAutomationInformationState(
                    title = R.string.automation_secondary_title,
                    message = R.string.automation_secondary_message,
                    helpLink = R.string.clock_in_limit_help_url,
                    entryDate = entryDate,
                )
            }
            else -> null
        }
        // copy leaves automationInformations unchanged and replaces only selectedInfo.
        setState { copy(selectedInfo = info) }
    }

    companion object Companion : AbstractViewModelFactory(
        AutomationInformationViewModel::class,
    )
}
