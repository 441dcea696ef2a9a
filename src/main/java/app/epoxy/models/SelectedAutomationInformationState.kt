/*
 * String resource ids and optional entry date for the chosen automation item.
 */
package app.epoxy.models

data class SelectedAutomationInformationState(
    val title: Int,
    val message: Int,
    val helpLink: Int,
    val entryDate: String?,
)
