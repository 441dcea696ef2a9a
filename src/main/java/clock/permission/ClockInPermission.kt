package clock.permission

enum class ClockInPermission {

    // IMPORTANT Update Android Manifest when adding/edit permissions here

    PreciseLocation, AlwaysOnLocation, PhysicalMotion, BatteryUnrestrictedAccess;

    companion object {

        /**
         * For the running API level. Leaves out the battery entry and any entry with nothing to request.
         */
        fun allRuntimePermissions(): List<ClockInPermission> =
            entries.filter {

                !(it == ClockInPermission.BatteryUnrestrictedAccess) && it.permissionsFor()
                    .isNotEmpty()
            }
    }
}
