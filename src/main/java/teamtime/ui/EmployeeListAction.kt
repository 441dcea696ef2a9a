package teamtime.ui

/** What the team members list asks its view model to do. */
sealed interface EmployeeListAction {
    object InviteAction : EmployeeListAction
    data class FetchMoreEmployees(val index: Int) : EmployeeListAction
    object StartAction : EmployeeListAction
    object CloseAction : EmployeeListAction
    object DismissMenuAction : EmployeeListAction
    object OpenMenuAction : EmployeeListAction
    object RefreshTeams : EmployeeListAction
    object Refresh : EmployeeListAction
    data class SearchTextChangedAction(val text: String) : EmployeeListAction
    data class FilterByChangedAction(val filterBy: ClockFilter) : EmployeeListAction
}
