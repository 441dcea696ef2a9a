/*
 * Immutable screen state holding the selected supervisors, empty by default.
 */
package dalvozo

import app.access.EmployeeInfo
import app.viewmodel2.UiState

internal data class TeamSupervisorState(
    val supervisors: List<EmployeeInfo> = listOf()
): UiState
