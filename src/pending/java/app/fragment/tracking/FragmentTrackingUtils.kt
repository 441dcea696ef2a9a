/*
 * Helpers for fragment screen tracking. One fetches a fragment's child manager without letting the
 * exception escape; the other hooks a shared ScreenFragmentCallbacks into an activity's fragment
 * manager. The LocationAccessResolver singleton holds both settings and the callbacks object, and
 * is created lazily before each read.
 */
package app.fragment.tracking

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di10.ServiceLocator
import app.di14.ServiceContainer

/**
 * Returns the child fragment manager of [fragment], or null after reporting the failure when it is not available.
 */
fun childFragmentManagerOf(fragment: Fragment): FragmentManager? {
    return try {
        // This getter throws IllegalStateException when the fragment is not attached to a host;
        // the catch turns that into a null result.
        fragment.childFragmentManager
    } catch (e: IllegalStateException) {
        // The failure is recorded in a FragmentDataBuilder, with the exception message as the
        // reason.
        val report = FragmentDataBuilder()
            .withName("UXCamFragmentDataBuilder::getChildFragmentManager()")
        report.put("reason", e.message)
        report.setType(2)
        null
    }
}

/**
 * Registers the screen fragment callbacks on the [activity]'s fragment manager when both screen tracking
 * and fragment tracking are enabled.
 */
fun registerFragmentCallbacks(activity: Activity) {
    if (LocationAccessResolver.instance == null) {
        LocationAccessResolver.instance =
            LocationAccessResolver(ServiceLocator.Companion.getInstance(), ServiceContainer.Companion.getInstance())
    }
    // Both settings lookups cast their results, so a different settings type throws
    // ClassCastException.
    val trackingFlags = LocationAccessResolver.instance!!.trackingFlags() as TrackingSettings
    val fragmentTrackingEnabled = trackingFlags.fragmentTracking
    if (LocationAccessResolver.instance == null) {
        LocationAccessResolver.instance =
            LocationAccessResolver(ServiceLocator.Companion.getInstance(), ServiceContainer.Companion.getInstance())
    }
    val isMiraZoEnabled =
        (LocationAccessResolver.instance!!.remoteSettings() as RemoteSettings).miraZoEnabled

    // Both flags must be true, otherwise nothing is registered.
    if (!isMiraZoEnabled || !fragmentTrackingEnabled) return

    // Unchecked cast: an activity that is not a FragmentActivity throws here.
    val fragmentActivity = activity as FragmentActivity
    val supportFragmentManager = fragmentActivity.supportFragmentManager

    if (LocationAccessResolver.instance == null) {
        LocationAccessResolver.instance =
            LocationAccessResolver(ServiceLocator.Companion.getInstance(), ServiceContainer.Companion.getInstance())
    }
    val resolver = LocationAccessResolver.instance!!
    val fragmentCallbacks = resolver.fragmentCallbacks
    // Created once and kept on the resolver, so every activity registers the same callbacks
    // instance.
    if (fragmentCallbacks == null) {
        resolver.fragmentCallbacks = ScreenFragmentCallbacks(resolver.dispatcher())
    }

    // true makes the callbacks fire for fragments in nested child managers as well.
    supportFragmentManager.registerFragmentLifecycleCallbacks(
        resolver.fragmentCallbacks!!,
        true
    )
}
