package timeoff.ui

/**
 * Lets the time-cards landing open the time-off search through the time-off navigator.
 */
class DelegatingTimeOffsNavigator(private val timeOffView: TimeOffView) {
    fun openTimeOffs(orgId: Int) = timeOffView.openTimeOffRequest(orgId)
}
