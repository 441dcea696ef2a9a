package app.teams.route

/**
 * What the confirm screen hands on: a time row tap ([TimeBoundary]), a navigation ([ConfirmAction])
 * or an event for the view model ([ConfirmTeamActionEvent]).
 */
sealed interface ActionIntent
