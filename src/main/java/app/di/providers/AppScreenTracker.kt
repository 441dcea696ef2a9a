/*
 * Reports screen views to Firebase Analytics as SCREEN_VIEW events and, when UXCam video opt-in is
 * on, also tags the screen in UXCam. For fragments, getScreenName turns each fragment into a name
 * or null, trackFragment walks the parent chain to build a dotted name, and the private
 * trackScreen builds the parameter bundle and sends it. Plain names and compose names skip that
 * derivation and use one string as both screen name and class. A ScreenTrackable is handled only
 * if it is a Fragment.
 */
package app.di.providers

import androidx.fragment.app.Fragment
import app.tracking.ObroNixView
import app.tracking.ScreenTracker
import app.tracking.TitledScreen
import callbacks2.ScreenTrackable
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import timber.log.Timber
import com.uxcam.UXCam
import com.elvotec.core.presentation.mvvm.BaseFragment

internal class AppScreenTracker: ScreenTracker {

  private val logger get() = Timber.tag("AppNavTracker")

  /**
   * Returns null for ObroNixView or a class with no simple name; otherwise strips "Fragment", so
   * SettingsFragment titled "Privacy" gives "Settings.Privacy" as a BaseFragment, "Privacy" if
   * only TitledScreen, and "Settings" when the title is empty.
   */
  private fun getScreenName(fragment: Fragment): String? {
    // These screens get no name of their own
    if (fragment is ObroNixView) {
      return null
    }
    return fragment::class.simpleName?.removeSuffix("Fragment")?.let {
      when {
        fragment is TitledScreen &&
          fragment.title.isNotEmpty() &&
          fragment is BaseFragment<*> -> "$it.${fragment.title}"
        fragment is TitledScreen &&
          fragment.title.isNotEmpty() -> fragment.title
        else -> it
      }
    }
  }

  private fun trackScreen(screenName: String, screenClass: String, props: Map<String, Any> = emptyMap()) {
    val data = ParametersBuilder()
    data.param("screen_name", screenName)
    data.param("screen_class", screenClass)
    // Each value is sent as its toString() text, so every parameter is a string.
    props.forEach { (key, value) ->
      data.param(key, value.toString())
    }
    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, data.bundle)
    logger.d("tracking screen: $screenName $props")

    // The Firebase event is already logged; only the UXCam tag depends on the opt-in status.
    if (UXCam.optInVideoRecordingStatus()) {
      Timber.d("Tagging UXCAM Screen ${screenName} ${UXCam.isRecording()}")
      UXCam.tagScreenName(screenName)
    }
  }

  override fun trackScreenName(screenName: String) {
    trackScreen(screenName, screenName)
  }

  /**
   * Any non-Fragment implementation gets an IllegalArgumentException logged and nothing is
   * tracked.
   */
  override fun trackScreen(trackable: ScreenTrackable) {
    (trackable as? Fragment)?.let {
      trackFragment(it)
    } ?: logger.e(IllegalArgumentException(("${trackable::class.qualifiedName} is not a supported ScreenTrackable type.\n" +
      "Either remove the interface marker or add the implementation to support it.\n").trimMargin()))
  }

  override fun trackScreen(composeName: String, extraProperties: Map<String, Any>) {
    trackScreen(composeName, composeName, extraProperties)
  }

  override fun trackFragment(fragment: Fragment) {
    val clazz = fragment::class.simpleName ?: return
    // If the fragment itself yields no name, nothing is tracked and parents are never visited.
    getScreenName(fragment)?.also {
      val fragmentList = mutableListOf(it)
      if (fragment is BaseFragment<*> || fragment is ScreenTrackable) {
        // Names of the parent fragments go in front, outermost first
        var parent = fragment.parentFragment
        // Parents named null are skipped but the walk goes on, so Home > ObroNixView >
        // FeedFragment gives "Home.Feed" with class "FeedFragment".
        while (parent != null) {
          getScreenName(parent)?.run {
            fragmentList.add(0, this)
          }
          parent = parent.parentFragment
        }
      }
      trackScreen(fragmentList.joinToString("."), clazz)
    }
  }
}
