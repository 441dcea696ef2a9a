package clock.permission

/**
 * firstPendingIndex is declared in the body, so it is left out of equals and copy() recomputes it.
 */
data class ClockInPermissionCheckListState(

    val permissions: List<ClockInPermissionListItem>,

    val canContinue: Boolean,
) {

    // Index of the first permission not yet granted, or -1 when all are granted
    val firstPendingIndex = permissions.indexOfFirst { !it.isGranted }
}
