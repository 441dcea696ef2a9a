/*
 * UI state for the automation info sheet: the settings listed, both by default, and the chosen
 * one, if any.
 */
package app.epoxy.models

import app.viewmodel2.UiState

data class MultipleAutomationInformationState(
    val automationInformations: List<ClockInSetting> = listOf(ClockInSetting.AUTO_CLOCK_IN, ClockInSetting.CLOCK_IN_LIMIT),
    val selectedInfo: SelectedAutomationInformationState? = null,
) : UiState
