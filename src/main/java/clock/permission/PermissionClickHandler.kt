package clock.permission

/** A tap on a step of the clock permission checklist. */
fun interface PermissionClickHandler {
    fun onClick(item: ClockInPermissionListItem)
}
