package resources

/** String resources of the team time screens, by what they label. */
object AppIcons {
    val filterAll = R.string.team_filter_all
    val filterClockedIn = R.string.team_filter_clocked_in
    val filterClockedOut = R.string.team_filter_clocked_out
    val filterOnBreak = R.string.team_filter_on_break
    val filterSelected = R.string.team_filter_selected
    val selectTeamLabel = R.string.team_select
    val teamNameFormat = R.string.team_name_format
    val addTeamLabel = R.string.team_add
    val manageTeamLabel = R.string.team_manage
    val inviteMemberLabel = R.string.team_invite_member
    val unnamedTeamLabel = R.string.team_all_workers
    val retry = R.string.retry
    val secondaryAction = R.string.team_load_dismiss
    val menuIconDescription = R.string.team_menu
}
