/*
 * Maps each ClockInPermission to the Android permissions it needs on the running API level, and to
 * the title, message and button label shown for it. Each mapping branches on
 * Build.VERSION.SDK_INT, so one entry can ask for different permissions and show different text on
 * different devices. rememberPermissionStates builds an Accompanist state per entry from
 * permissionsFor and sends every result back tagged with its entry. The text helpers read string
 * resources, so they run only inside composition.
 */
package clock.permission

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.LocaleList
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * An empty list means nothing is requested for this entry on this device, and
 * allRuntimePermissions drops such entries.
 */
internal fun ClockInPermission.permissionsFor(): List<String> {
    return when (this) {

        ClockInPermission.PreciseLocation -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {

                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {

                // On API 29 alone background location is asked for here together with fine.
                // AlwaysOnLocation returns an empty list below API 30, so on a Q device it drops
                // out entirely.
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            } else {

                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }
        }

        ClockInPermission.AlwaysOnLocation -> {
            // From API 30 background location is requested through this entry; below that the list
            // is empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                listOf(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                )
            } else {
                listOf()
            }
        }

        ClockInPermission.PhysicalMotion -> {
            // Activity recognition is a runtime permission only from API 29; below that nothing is
            // requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listOf(
                    Manifest.permission.ACTIVITY_RECOGNITION,
                )
            } else {
                listOf()
            }
        }

        // Listed on every API level, though allRuntimePermissions leaves this entry out by name.
        ClockInPermission.BatteryUnrestrictedAccess -> {
            listOf(
                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            )
        }
    }
}

/**
 * PreciseLocation picks its title by API level, with Q and below sharing the _3 string that
 * AlwaysOnLocation also uses.
 */
@Composable
internal fun ClockInPermission.title(): String {
    return when (this) {
        ClockInPermission.PreciseLocation -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stringResource(
                    StringIds.preciseLocationPerm_title_1,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                stringResource(
                    StringIds.preciseLocationPerm_title_2,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                stringResource(
                    StringIds.preciseLocationPerm_title_3,
                )
            } else {
                stringResource(
                    StringIds.preciseLocationPerm_title_3,
                )
            }
        }

        ClockInPermission.AlwaysOnLocation -> {
            stringResource(
                StringIds.preciseLocationPerm_title_3,
            )
        }

        ClockInPermission.PhysicalMotion -> {
            stringResource(
                StringIds.physicalMotionPerm_title,
            )
        }
        ClockInPermission.BatteryUnrestrictedAccess -> {
            stringResource(
                StringIds.batteryUnrestrictedAccessPerm_title,
            )
        }
    }
}

/**
 * Same branching as title: Q and below share the _3 message with AlwaysOnLocation.
 */
@Composable
internal fun ClockInPermission.message(): String {
    return when (this) {

        ClockInPermission.PreciseLocation -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stringResource(
                    StringIds.preciseLocationPerm_message_1,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                stringResource(
                    StringIds.preciseLocationPerm_message_2,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                stringResource(
                    StringIds.preciseLocationPerm_message_3,
                )
            } else {
                stringResource(
                    StringIds.preciseLocationPerm_message_3,
                )
            }

        }

        ClockInPermission.AlwaysOnLocation -> {
            stringResource(
                StringIds.preciseLocationPerm_message_3,
            )
        }

        ClockInPermission.PhysicalMotion -> {
            stringResource(
                StringIds.physicalMotionPerm_message,
            )
        }
        ClockInPermission.BatteryUnrestrictedAccess -> {
            stringResource(
                StringIds.batteryUnrestrictedAccessPerm_message,
            )
        }
    }
}

/**
 * Same branching for the grant button text; capitalize changes only the first character, so "allow
 * access" becomes "Allow access".
 */
@Composable
internal fun ClockInPermission.actionLabel(): String {
    val label = when (this) {

        ClockInPermission.PreciseLocation -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                stringResource(
                    StringIds.preciseLocationPerm_grant_1,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                stringResource(
                    StringIds.preciseLocationPerm_grant_2,
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                stringResource(
                    StringIds.preciseLocationPerm_grant_3,
                )
            } else {
                stringResource(
                    StringIds.preciseLocationPerm_grant_3,
                )
            }
        }

        ClockInPermission.AlwaysOnLocation -> {
            stringResource(
                StringIds.preciseLocationPerm_grant_3,
            )
        }

        ClockInPermission.PhysicalMotion -> {
            stringResource(
                StringIds.physicalMotionPerm_grant,
            )
        }

        ClockInPermission.BatteryUnrestrictedAccess -> {
            stringResource(
                StringIds.batteryUnrestrictedAccessPerm_grant,
            )
        }
    }
    // The label is adapted to the current locale list
    return label.capitalize(LocaleList.current)
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun rememberPermissionStates(
    permissions: List<ClockInPermission>,
    onResult: (ClockInPermission, Map<String, Boolean>) -> Unit,
): Map<ClockInPermission, MultiplePermissionsState> {
    // remember runs inside this loop, so the list must keep its order and size across
    // recompositions for each entry to keep its state.
    return permissions.associateWith { permission ->

        val perms = permission.permissionsFor()
        // Rebuilt only when onResult or the entry changes; it tags each result, e.g.
        // (PhysicalMotion, {ACTIVITY_RECOGNITION: true}).
        val transformedOnResult = remember(onResult, permission) {
            { requestResults: Map<String, Boolean> ->
                onResult.invoke(permission, requestResults)
            }
        }
        rememberMultiplePermissionsState(
            perms,

            transformedOnResult,
        )
    }
}
