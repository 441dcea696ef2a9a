package clock.permission

import app.auth.model.FragmentDestination2

/** Opens the clock permission checklist. */
object ClockInPermissionListScreen : FragmentDestination2(ClockInPermissionListFragment::class)
