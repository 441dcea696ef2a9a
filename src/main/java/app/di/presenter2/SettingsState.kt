/*
 * Holds the settings screen state: the profile and current employee, the rows to draw, the logout
 * request and whether a time card exists.
 */
package app.di.presenter2

import app.access.Employee
import app.access.Profile
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.viewmodel2.UiState
import com.elvotec.crew.features.settings.presentation.model.SettingsRow

data class SettingsState(
    val profile: Profile? = null,
    val currentEmployee: Employee? = null,
    val settingList: List<SettingsRow> = listOf(),
    val logoutRequest: StatefulModel<Unit> = EmptyItemModel,
    val hasTimeCard: Boolean = false
) : UiState {

    /**
     * True only while the logout request is in its loading state; empty, finished or failed
     * requests give false.
     */
    val isLogout: Boolean
        get() = logoutRequest is LoadingState<*>
}
