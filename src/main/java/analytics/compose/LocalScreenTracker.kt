/*
 * Supplies the screen tracker through composition, along with a composable that reports a named
 * screen each time its lifecycle owner resumes. The default tracker only logs an error, so the
 * host must provide a real one. TrackedScreen adds a lifecycle observer inside a DisposableEffect
 * and removes it when the owner changes or the call leaves composition.
 */
package analytics.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventSink

val LocalScreenTracker = staticCompositionLocalOf<EventSink> {
    object : EventSink {
        private val logger get() = timber.log.Timber.tag("PreviewScreenTracker")

        override fun trackScreen(
            composeName: String,
            extraProperties: Map<String, Any>
        ) {
            logger.e(IllegalStateException("Preview ScreenTracker is in use. Please ensure you have provided a valid LocalScreenTracker in the host view's setContent"))
        }
    }
}

@Composable
fun TrackedScreen(
    name: String,
    extraProperties: Map<String, Any> = emptyMap(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    val screenTracker = LocalScreenTracker.current

    // The effect is keyed only on lifecycleOwner, so the observer keeps the tracker, name and
    // properties it captured when it was created.
    DisposableEffect(lifecycleOwner) {

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                screenTracker.trackScreen(name, extraProperties)
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
