package resources

/** String resources of the team time screens, by what they label. */
object AppIcons {
    val filterAll = R.string.team_filter_all
    val filterClockedIn = R.string.team_filter_clocked_in
    val filterClockedOut = R.string.team_filter_clocked_out
    val filterOnBreak = R.string.team_filter_on_break
    val filterSelected = R.string.team_filter_selected
    val retry = R.string.retry
    val secondaryAction = R.string.team_load_dismiss
}
