/*
 * Shows a numbered checklist of the permissions needed for clocking in and walks the user through
 * it one step at a time. The list holds every runtime permission from
 * ClockInPermission.allRuntimePermissions(), followed by a final item for the battery-optimization
 * exemption. The stateful ClockInPermissionCheckList builds a CheckListState from accompanist
 * permission states and PowerManager, rebuilds it on each lifecycle state change, and patches it
 * when a request result arrives. The stateless overload renders that state through
 * PermissionItemCard and sends clicks back up. Clicks go to a permission request, the app's
 * settings screen, or the battery-exemption launcher.
 */
package clock.permission

import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.util.UUID
import app.ui.button.AppButtonDefaults
import com.elvotec.crew.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import theme.AppTheme
import clock.permission.ClockInPermissionCheckListState as CheckListState

/**
 * Owns the permission state and sends progress to the caller: onPermissionChanged after each
 * handled result or exemption change, onTrackScreen while something is missing, and
 * onPermissionResolved when all is granted, the battery launcher returns or the user continues.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ClockInPermissionCheckList(
    onTrackScreen: () -> Unit,
    onPermissionChanged: (ClockInPermission, List<ClockInPermissionListItem>) -> Unit,
    onPermissionResolved: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // Holds the last request result as (permission, per-permission grant map); the effect keyed on
    // it handles the result, and (null, empty) means nothing is pending.
    val permissionsResult = remember { mutableStateOf<Pair<ClockInPermission?, Map<String, Boolean>>>(Pair(null, emptyMap())) }
    // Collects each permission whose request result has been handled, whether granted or not; a
    // missing entry sets isRestrictBatteryUsage on the rebuilt item.
    val grantedPermissions = remember(ClockInPermission.allRuntimePermissions()) { mutableStateOf<Set<ClockInPermission>>(emptySet()) }
    val permissionStatus: Map<ClockInPermission, MultiplePermissionsState> =
        rememberPermissionStates(ClockInPermission.allRuntimePermissions()) { permission, result ->
            permissionsResult.value = Pair(permission, result)
        }
    // Re-evaluated whenever the lifecycle state changes, e.g. when returning from the system settings
    val hasIgnoringBatteryOptimizations = remember(context, lifecycleState) {
        val powerManager = ContextCompat.getSystemService(context, PowerManager::class.java)
        // A null PowerManager counts as not exempt.
        powerManager?.isIgnoringBatteryOptimizations(context.packageName) == true
    }
    // Keyed on lifecycleState, so returning from settings or the battery dialog rebuilds every
    // item from fresh permission states, replacing any item patched by the result effect.
    val checkListState = remember(lifecycleState) {
        val permissions = ClockInPermission.allRuntimePermissions().map { permission ->
            ClockInPermissionListItem(
                permission = permission,
                isGranted = permissionStatus[permission]?.allPermissionsGranted == true,
                isRationaleAvailable = permissionStatus[permission]?.shouldShowRationale == true,
                isRestrictBatteryUsage = !grantedPermissions.value.contains(permission),
            )
        }
        mutableStateOf<CheckListState>(CheckListState(
            permissions = permissions + ClockInPermissionListItem(
                permission = ClockInPermission.BatteryUnrestrictedAccess,
                isGranted = hasIgnoringBatteryOptimizations,
                isRationaleAvailable = false,
                isRestrictBatteryUsage = !grantedPermissions.value.contains(ClockInPermission.BatteryUnrestrictedAccess),
            ),
            canContinue = permissions.all { item ->
                item.isGranted || item.permission == ClockInPermission.BatteryUnrestrictedAccess
            }))
    }
    // Runs once per new permissionsResult value. It replaces the affected item, recomputes
    // canContinue, records the permission as handled, and may open the app settings screen.
    LaunchedEffect(permissionsResult.value) {
        val (permission, result) = permissionsResult.value
        if (permission != null && result.isNotEmpty()) {
            val resultingPermission = permissionStatus[permission] ?: return@LaunchedEffect
            // The permission comes from the same allRuntimePermissions() list as the items, so it
            // is expected to have an index in the list.
            val permissionIndex = checkListState.value.permissions.indexOfFirst { item -> item.permission == permission }
            val newPermissions = checkListState.value.permissions.toMutableList()
            // Captured before replacement so the rationale check below can compare against the
            // state before this request.
            val previousItem = checkListState.value.permissions[permissionIndex]
            newPermissions[permissionIndex] = ClockInPermissionListItem(
                permission = permission,
                isGranted = resultingPermission.allPermissionsGranted,
                isRationaleAvailable = resultingPermission.shouldShowRationale,
                isRestrictBatteryUsage = false,
                isPermanentlyRejected = !resultingPermission.allPermissionsGranted && !resultingPermission.shouldShowRationale,
                )
            checkListState.value = checkListState.value.copy(
                permissions = newPermissions.toList(),
                canContinue = newPermissions.all { item ->
                    item.isGranted || item.permission == ClockInPermission.BatteryUnrestrictedAccess
                },
            )
            grantedPermissions.value = grantedPermissions.value + permission

            permissionStatus[permission]?.let { status ->
                // The rationale was available before and is gone now: the permission can only be granted in the settings
                if (!status.allPermissionsGranted && !status.shouldShowRationale && previousItem.isRationaleAvailable) {
                    val intent =
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.parse("package:" + context.packageName)
                            addCategory(Intent.CATEGORY_DEFAULT)
                            // NEW_TASK lets startActivity work from a non-Activity context;
                            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of
                            // the back stack and the recents list.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        }
                    context.startActivity(intent)
                }
                onPermissionChanged(permission, checkListState.value.permissions)
            }

            // Resetting lets a later result for the same permission count as a new value, and the
            // null check above skips this reset value.
            permissionsResult.value = Pair(null, emptyMap<String, Boolean>())
        }
    }
    // Runs on first composition and again each time the exemption status flips, such as after
    // returning from the system dialog. The list it reports was rebuilt under the same
    // lifecycleState key, so the battery item already carries the new value.
    LaunchedEffect("restrict_battery_granted", hasIgnoringBatteryOptimizations) {
        onPermissionChanged(
            ClockInPermission.BatteryUnrestrictedAccess,
            checkListState.value.permissions,
        )
    }
    // The result is ignored; whatever the user chose, the flow is reported as resolved.
    val batteryOptimizationLauncher = rememberLauncherForActivityResult(RequestIgnoreBatteryOptimizationsContract(context)) {
        onPermissionResolved()
    }
    // Stays constant across recompositions, so the effect below restarts only when
    // allPermissionsGranted changes.
    val tag = rememberSaveable { UUID.randomUUID() }
    // Unlike canContinue, this includes the battery item; three runtime grants without the
    // exemption give false, so onTrackScreen runs.
    val allPermissionsGranted = checkListState.value.permissions.all { permission -> permission.isGranted }
    LaunchedEffect(tag , allPermissionsGranted) {
        if (allPermissionsGranted) {
            onPermissionResolved()
        } else {
            onTrackScreen()
        }
    }
    // Routes a click by item kind: battery exemption, then permanently rejected, then a normal
    // runtime request.
    ClockInPermissionCheckList(
        state = checkListState.value,
        onPermission = { item ->
            if (item.permission == ClockInPermission.BatteryUnrestrictedAccess) {
                batteryOptimizationLauncher.launch(Unit)
            } else if (item.isPermanentlyRejected) {
                val intent =
                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.parse("package:" + context.packageName)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    }
                context.startActivity(intent)
            } else {
                // Does nothing if the permission has no state entry.
                permissionStatus[item.permission]?.launchMultiplePermissionRequest()
            }
        },
        onContinue = onPermissionResolved
    )
}
/**
 * Stateless rendering of a CheckListState; only the step at state.firstPendingIndex can act, and
 * the continue options depend on canContinue and on whether a pending step exists.
 */
@Composable
fun ClockInPermissionCheckList(
    state: CheckListState,
    onPermission: PermissionClickHandler,
    onContinue: () -> Unit,
) {
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.clock_permissions_check_list_title),
                style = AppTheme.typography.titleMedium,
                color = AppTheme.colors.onSurface
            )
            Text(
                text = stringResource(R.string.clock_permissions_check_list_subtitle),
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Center
            )
        }
        state.permissions.forEachIndexed { index, item ->
            val isCurrentPermission by remember(index, state.firstPendingIndex) {
                derivedStateOf { index == state.firstPendingIndex }
            }
            PermissionItemCard(
                stepNumber = "${index + 1}",
                item = item,
                enabled = index <= state.firstPendingIndex,
                allowInteraction = isCurrentPermission,
                onPermissionRequested = {
                    if (isCurrentPermission) {
                        onPermission.onClick(item)
                    }
                }
            )
        }
        // When firstPendingIndex names no item, nothing is pending, and the elvis branch shows
        // only a full-width continue button.
        state.permissions.getOrNull(state.firstPendingIndex)?.let { item ->
            Button(
                onClick = { onPermission.onClick(item) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(item.permission.actionLabel())
            }
            // Lets the user skip the remaining steps once every runtime permission is granted, as
            // computed in canContinue.
            if (state.canContinue) {
                TextButton(
                    onClick = onContinue,
                    colors = AppButtonDefaults.textButtonColors(),
                ) {
                    Text(stringResource(R.string.clock_permissions_continue))
                }
            }
        } ?: Button(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.clock_permissions_continue))
        }
        // Adds bottom space the height of the navigation bar, so the last button is not hidden
        // under it.
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}

/**
 * One checklist row: a numbered badge, the title, the explanation only for the interactive step,
 * and a check icon once granted.
 */
@Composable
fun PermissionItemCard(
    stepNumber: String,
    item: ClockInPermissionListItem,
    enabled: Boolean,
    allowInteraction: Boolean,
    onPermissionRequested: () -> Unit,
) {
    // A solid primary border marks the current step; other steps get a faint border at 12% alpha.
    val border = when (allowInteraction) {
        true -> BorderStroke(1.dp, AppTheme.colors.primary)
        false -> BorderStroke(1.dp, AppTheme.colors.primary.copy(alpha = 0.12f))
    }
    Card(
        onClick = onPermissionRequested,
        border = border,
        enabled = enabled
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The badge fades to 38% alpha for steps that cannot be reached yet.
                    val stepBackground = if (enabled) {
                        AppTheme.colors.primaryContainer
                    } else {
                        AppTheme.colors.primaryContainer.copy(alpha = 0.38f)
                    }
                    Text(
                        text = stepNumber,
                        modifier = Modifier
                            .background(stepBackground, CircleShape)
                            .widthIn(min = 24.dp),
                        color = AppTheme.colors.onPrimaryContainer,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.titleSmall
                    )
                    Text(
                        text = item.permission.title(),
                        style = AppTheme.typography.titleSmall
                    )
                }
                // Only the current step shows its explanation, so the list stays compact.
                if (allowInteraction) {
                    Text(
                        text = item.permission.message(),
                        color = AppTheme.colors.onSurface
                    )
                }
            }
            // Shown for any granted item, even one before or after the current step.
            if (item.isGranted) {
                Icon(
                    imageVector = Icons.Default.CheckCircle, contentDescription = null,
                    tint = AppTheme.colors.primary
                )
            }
        }
    }
}
