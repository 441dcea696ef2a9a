/*
 * Reads device conditions that affect background location tracking (location permission level,
 * battery charge and charging state, enabled location provider, power-saving and standby settings)
 * and turns them into small values or lowercase labels for the app's status types. It also
 * resolves folders and files under the app's private files directory, which the session upload
 * code builds on. It starts services too, using a foreground start only when the intent carries
 * the start-foreground action. Platform calls are gated on the API level they need, and a missing
 * system service yields a fallback such as -1, "unknown", NONE or "n/a" instead of an exception.
 */
@file:JvmName("DeviceStatusKt")

package app.background

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.geofence3.BatteryStatus
import app.geofence3.PowerStatus
import app.logging.ForegroundAction
import app.logging.GeofenceTracker
import java.io.File

/**
 * Fine location counts as Full, and on Android 12 (S) and later a coarse-only grant counts as
 * Reduced. Below S, a device without fine location reports None even when coarse location is
 * granted.
 */
@SuppressLint("MissingPermission")
fun Context.getLocationPermissionLevel(): LocationAccuracy {
    return when {
        hasLocationPermission() -> LocationAccuracy.Full
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ->
            LocationAccuracy.Reduced
        else -> LocationAccuracy.None
    }
}

/**
 * Maps the standby bucket to a lowercase label and keeps an unexpected bucket as unknown(value).
 * It returns null below API 28 or when the usage stats service is unavailable, and getPowerState
 * shows that null as n/a.
 */
@SuppressLint("MissingPermission")
private fun Context.getAppStandbyBucketName(): String? {
    return if (Build.VERSION.SDK_INT >= 28) {
        when (
            val bucket =
                (getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null).appStandbyBucket
        ) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "active"
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "working_set"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "frequent"
            UsageStatsManager.STANDBY_BUCKET_RARE -> "rare"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "restricted"
            else -> "unknown($bucket)"
        }
    } else {
        null
    }
}

/**
 * Resolves fileName inside the named folder under filesDir, creating the folder if needed. The
 * result is null when the folder cannot be obtained or building the File throws.
 */
fun Context.getFileInFolder(folderName: String, fileName: String): File? =
        runCatching { File(getOrCreateFolder(folderName, true) ?: return null, fileName) }.getOrNull()

/**
 * Below API 29 there is no activity recognition permission to check, so the permission is treated
 * as granted there.
 */
@SuppressLint("InlinedApi")
@TargetApi(31)
fun Context.hasActivityRecognitionPermission(): Boolean =
    Build.VERSION.SDK_INT < 29 ||
            ContextCompat.checkSelfPermission(this, ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED

/**
 * With background=true on API 29+, both fine and background location must be granted. Without fine
 * location the answer is false regardless, and below API 29 fine location alone is enough.
 */
fun Context.hasLocationPermission(background: Boolean = false): Boolean {
    val hasFineLocationPermission = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    return if (hasFineLocationPermission && background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ContextCompat.checkSelfPermission(this, ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    } else {
        hasFineLocationPermission
    }
}

/**
 * Gives the charge as a fraction, so a capacity of 57 gives 0.57. If the battery service is
 * missing, -100 / 100f yields -1.0.
 */
fun Context.getBatteryLevel() =
    ((ContextCompat.getSystemService(this, BatteryManager::class.java))?.getIntProperty(
            BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -100) / 100f

fun Context.getBatteryState(): BatteryStatus {
    // Without the battery service, no property can be read, so the status falls back to -1 and
    // "unknown".
    val manager = ContextCompat.getSystemService(this, BatteryManager::class.java) ?: return BatteryStatus(-1f, "unknown")
    // The status property is read only on API 26+. Elsewhere it is UNKNOWN, which reaches the else
    // branch and becomes its number as text.
    val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
    } else {
        BatteryManager.BATTERY_STATUS_UNKNOWN
    }

    val battery = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100f
    // Not-charging and discharging both read as unplugged, and any other code is kept as its
    // numeric string.
    val formattedStatus = when (status) {
        BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
        BatteryManager.BATTERY_STATUS_NOT_CHARGING,
        BatteryManager.BATTERY_STATUS_DISCHARGING -> "unplugged"
        BatteryManager.BATTERY_STATUS_FULL -> "full"
        else -> status.toString()
    }
    return BatteryStatus(battery, formattedStatus)
}

/**
 * GPS wins when both providers are enabled. The result is NONE when neither is enabled or the
 * location service is missing.
 */
fun Context.getLocationProvider(): LocationType {
    val manager = ContextCompat.getSystemService(this, LocationManager::class.java) ?: return LocationType.NONE
    return when {
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationType.GPS
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationType.NETWORK
        else -> LocationType.NONE
    }
}

// Returns the folder under filesDir; a missing folder is created only when allowed, otherwise null.
fun Context.getOrCreateFolder(folderName: String, createdFolderPermission: Boolean): File? {
    return try {
        val dir = File(filesDir, folderName)
        // A missing folder also yields null when mkdirs fails, and any thrown error is caught
        // below and turned into null.
        if (dir.exists().not() && (createdFolderPermission.not() || dir.mkdirs().not())) return null
        dir
    } catch (t: Throwable) {
        null
    }
}

/**
 * Each power fact is a string, so each can fall back to n/a on its own when the power service is
 * missing or the API level is too low. For example, low power standby needs API 33.
 */
fun Context.getPowerState(): PowerStatus {
    val powerManager = getSystemService(Context.POWER_SERVICE) as? PowerManager
    val inPower = powerManager?.isPowerSaveMode?.toString() ?: "n/a"
    val locationSaver = powerManager?.let { getLocationPowerSaveModeName(it) } ?: "n/a"
    val lowPowerSaver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && powerManager != null)
        powerManager.isLowPowerStandbyEnabled.toString()
    else "n/a"
    val ignoringBatteryOptimizations =
        powerManager?.isIgnoringBatteryOptimizations("com.elvotec.crew")?.toString() ?: "n/a"
    val bucketName = getAppStandbyBucketName() ?: "n/a"
    return PowerStatus(locationSaver, inPower, lowPowerSaver, ignoringBatteryOptimizations, bucketName)
}

/**
 * Labels the location power-save mode, keeping unexpected modes as unknown(mode). Below API 28 the
 * result is null, which getPowerState turns into n/a.
 */
@TargetApi(Build.VERSION_CODES.P)
private fun getLocationPowerSaveModeName(manager: PowerManager) =
    if (Build.VERSION.SDK_INT >= 28) {
        when (val mode = manager.locationPowerSaveMode) {
            PowerManager.LOCATION_MODE_NO_CHANGE -> "no_change"
            PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "gps_disabled_when_screen_off"
            PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "all_disabled_when_screen_off"
            PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "foreground_only"
            PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "throttle_requests_when_screen_off"
            else -> "unknown($mode)"
        }
    } else {
        null
    }
/**
 * Destructures the tracker's current state into an id and a notification and casts both, so a
 * state holding other types throws ClassCastException. The service is started as a location-type
 * foreground service.
 */
fun Service.startForegroundNotification() {
    val (id, notification) = GeofenceTracker.currentState()
    id as Int
    notification as android.app.Notification
    ServiceCompat.startForeground(
        this,
        id,
        notification,
        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
    )
}

/**
 * Only an intent carrying the start-foreground action on API 26+ goes through
 * startForegroundService, which requires the started service to call startForeground promptly.
 * Every other intent uses startService.
 */
fun Context.startServiceCompat(intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        ForegroundAction.fromIntent(intent) == ForegroundAction.StartForegroundAction) {
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}
