package com.elvotec.crew.meerkat.activitytransition

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.google.android.gms.location.ActivityRecognitionResult
import app.geofence3.ActivityType
import app.geofence3.TransitionType
import kotlin.math.max
import com.google.android.gms.location.ActivityTransitionEvent as RecognitionEvent
import com.google.android.gms.location.ActivityTransitionResult as TransitionResult
import app.logging.GeofenceTracker
import app.logging.Timestamp
import tracking.ActivityEvent

/**
 * A {@link android.content.BroadcastReceiver} that gets {@link com.google.android.gms.location.ActivityRecognition}
 * updates about the most probable activity and activity transition events.
 *
 * A PendingIntent to this receiver is passed to both the<ul>
 *   <li>com.google.android.gms.location.ActivityRecognitionClient.requestActivityUpdates
 *   <li>com.google.android.gms.location.ActivityRecognitionClient.requestActivityTransitionUpdates
 * </ul>
 */
class ActivityTransitionBroadcastReceiver : BroadcastReceiver() {

  /**
   * Called when activity recognition or transition intents are delivered to this receiver.
   */
  override fun onReceive(context: Context, intent: Intent) {
    // Only the action set in createPendingIntent is handled. Any other intent is logged and
    // dropped.
    if (INTENT_ACTION != intent.action) {
      GeofenceTracker.logger.i(
        "Ignoring intent action `${intent.action}` for $CLASS_NAME")
      return
    }

    // One intent may carry an activity result, a transition result, both or neither. Each handler
    // returns early when its part is missing.
    handleActivityResult(intent)
    handleTransitionEvents(intent)
  }

  /**
   * Returns the ActivityRecognitionResult carried by the intent, if any.
   */
  private fun extractActivityResult(intent: Intent): ActivityRecognitionResult? {
    return if (ActivityRecognitionResult.hasResult(intent)) {
      ActivityRecognitionResult.extractResult(intent)
    } else {
      null
    }
  }

  /**
   * Returns the transition result carried by the intent, if any.
   */
  private fun extractTransitionEvents(intent: Intent): TransitionResult? {
    return if (TransitionResult.hasResult(intent)) {
      TransitionResult.extractResult(intent)
    } else {
      null
    }
  }

  // Handling the on change in activity result.
  // Reports the most probable activity when its confidence is high enough.
  private fun handleActivityResult(intent: Intent) {
    val result = extractActivityResult(intent) ?: return

    val mostProbableActivity = result.mostProbableActivity
    // Readings below 75 confidence are dropped, not kept for later. A reading that passes is
    // always reported as a Start transition.
    if (mostProbableActivity.confidence >= MIN_CONFIDENCE_LEVEL) {
      val reading = ActivityEvent(
        activity = ActivityType.of(mostProbableActivity.type),
        transition = TransitionType.Start,
        timestamp = Timestamp.unwrap(result.time)
      )

      // Send the activity reading to the GeofenceTracker.
      GeofenceTracker.onReadingsReceived(listOf(reading))
    }
  }

  // Handling the on change in transition activity result.
  // Reports the received transition events.
  private fun handleTransitionEvents(intent: Intent) {
    val result = extractTransitionEvents(intent) ?: return

    if (result.transitionEvents.isEmpty()) {
      return  // nothing to do here
    }

    // Read both clocks so the events' elapsed realtime can be converted to wall clock times
    val currentEpochtime = System.currentTimeMillis()
    // Event times are elapsed-realtime based, so both clocks are read once here and the same pair
    // is used for every event.
    val currentNanotime = SystemClock.elapsedRealtimeNanos()

    // Convert the recognition events for the GeofenceTracker.
    val readings = result.transitionEvents.map { recognitionEvent: RecognitionEvent ->
      val nanotimeDiff = max(0L, currentNanotime - recognitionEvent.elapsedRealTimeNanos)
      // Example: epoch 1_000_000 ms and an event 2_500_000_000 ns old give 1_000_000 - 2_500 =
      // 997_500 ms. The clamp above keeps a timestamp from landing after currentEpochtime.
      val timestamp = Timestamp.unwrap(currentEpochtime - (nanotimeDiff / 1_000_000))
      ActivityEvent(recognitionEvent, timestamp)
    }

    // Send the transition readings to the GeofenceTracker.
    GeofenceTracker.onReadingsReceived(readings)
  }

  companion object {
    /**
     * The minimum confidence level of the most probable activity to report.
     */
    private const val MIN_CONFIDENCE_LEVEL = 75

    fun createPendingIntent(context: Context): PendingIntent {
      val intent = Intent(context, ActivityTransitionBroadcastReceiver::class.java).apply {
        action = INTENT_ACTION
      }

      return PendingIntent.getBroadcast(
        context, 0, intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          // From Android 12 a mutability flag is required. Mutable lets the system add the result
          // extras the handlers read. The fixed request code 0 and action give back the same
          // PendingIntent each call, and stopUpdates depends on that.
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
          PendingIntent.FLAG_UPDATE_CURRENT
        })
    }

    private const val CLASS_NAME = "ActivityTransitionBroadcastReceiver"
    /**
     * This action links createPendingIntent to the check in onReceive. Changing it on one side
     * only makes every delivery get ignored.
     */
    private const val INTENT_ACTION = "meerkat." + CLASS_NAME + ".action.ACTIVITY_EVENT"
  }
}
