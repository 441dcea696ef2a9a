/*
 * Context extensions that probe the device: the app version from its package info, whether
 * dialing, a camera, maps or internet are available, the current locale and airplane mode. The
 * probes answer by resolving an intent against the package manager, so false means no installed
 * activity handles it rather than an error. The maps helpers share one intent builder, so the
 * probe and the real launch target the same package.
 */
package app.core.device

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.util.Locale

fun Context.getVersionName(): String = getPackageInfo().versionName

fun Context.canDial(): Boolean {
  val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "2025550104", null))
  return intent.resolveActivity(packageManager) != null
}

fun Context.hasCamera(): Boolean {
  return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
      Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(packageManager) != null
}

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
  // A missing ConnectivityManager reports no network, and any exception from the capability lookup
  // also yields false.
  val connectivityManager =
    ContextCompat.getSystemService(this, ConnectivityManager::class.java) ?: return false
  return runCatching {
    val networkCapabilities =
      connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // With no active network the capabilities are null, which also ends as false.
    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
  }
    .getOrElse { false }
}

fun Context.canOpenMaps(): Boolean {
  val intent = buildMapsIntent(0.0, 0.0)
  return intent.resolveActivity(packageManager) != null
}

fun Context.getLocale(): Locale {
  val local: Locale? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      resources.configuration.locales[0]
    } else {
      // Use it for Marshmallow and lower
      @Suppress("DEPRECATION") resources.configuration.locale
    }
  // A null locale falls back to Locale.US.
  return local ?: Locale.US
}

@Suppress("DEPRECATION")
private fun Context.getPackageInfo(): PackageInfo =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    applicationContext.packageManager.getPackageInfo(
      packageName,
      PackageManager.PackageInfoFlags.of(0)
    )
  } else {
    applicationContext.packageManager.getPackageInfo(packageName, 0)
  }

fun Context.getVersionCode(): Long =
  getPackageInfo().run {
    // Before Android P only the int versionCode exists, so it is widened to Long to give callers
    // one type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()
  }

fun Context.isAirplaneModeOn(): Boolean? {
  val isAirplaneModeOn =
    runCatching {
        // Returns null rather than false when the setting cannot be read, so callers can tell
        // unknown apart from off.
        Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON) != 0
      }
      .getOrNull()
  return isAirplaneModeOn
}

private fun buildMapsIntent(latitude: Double, longitude: Double): Intent =
  Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${latitude},${longitude}")).setPackage(
    "com.google.android.apps.maps"
  )

fun Context.openMaps(latitude: Double, longitude: Double) {
  val intent = buildMapsIntent(latitude, longitude)
  // Does nothing when no activity resolves the maps intent.
  if (intent.resolveActivity(packageManager) != null) {
    startActivity(intent)
  }
}
