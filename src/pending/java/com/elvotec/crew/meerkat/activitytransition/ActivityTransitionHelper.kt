package com.elvotec.crew.meerkat.activitytransition

import android.content.Context
import com.google.android.gms.location.ActivityRecognition
import app.geofence3.ErrorInfo
import app.geofence3.ErrorInfo.ErrorCode
import permissions.hasActivityRecognitionPermission
import recognition.TransitionRequest
import recognition.TransitionSpec
import tasks.LocationSettingsTask
import app.logging.GeofenceTracker
import tracking.ReadingResult

/**
 * Starts and stops activity recognition and activity transition updates, which are
 * delivered to [ActivityTransitionBroadcastReceiver].
 */
object ActivityTransitionHelper {

  /**
   * Starts background transition updates.
   *
   * @param context The context.
   * @param intervalInSeconds The interval duration between the events are received, in seconds.
   */
  fun startUpdates(context: Context, intervalInSeconds: Long) {
    // Without permission nothing is registered and no error event is posted. Only a warning is
    // logged.
    if (!context.hasActivityRecognitionPermission()) {
      GeofenceTracker.getLogger().warn("$CLASS_NAME.startTransitionUpdates: no activity access")
      return
    }
    GeofenceTracker.getLogger().info("$CLASS_NAME.startTransitionUpdates")

    val task = ActivityRecognition.getClient(context)
    val request = buildTransitionRequest()
    val pendingIntent = ActivityTransitionBroadcastReceiver.createPendingIntent(context)
    // The two requests are tried separately, so if the transition request throws, activity updates
    // are still requested. A failure can come as an exception here or later in the completion
    // listener, and both paths post the same error code.
    try {
      task.requestActivityTransitionUpdates(request, pendingIntent)
        .addOnCompleteListener { data ->
          onTransitionRequestComplete(data)
        }
    } catch (error: Throwable) {
      GeofenceTracker.getLogger().warn("Failed to request transition updates: ${error.message}")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityTransitionRequest, cause = error)))
    }

    // Example: 30 seconds becomes 30_000 ms.
    val intervalInMilliseconds = 1000 * intervalInSeconds
    try {
      task.requestActivityUpdates(intervalInMilliseconds, pendingIntent)
        .addOnCompleteListener { data ->
          onActivityRequestComplete(data)
        }
    } catch (error: Throwable) {
      GeofenceTracker.getLogger().warn("Failed to request activity updates: ${error.message}")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityUpdateRequest, cause = error)))
    }
  }

  /**
   * Stops background transition updates.
   *
   * @param context The context.
   */
  fun stopUpdates(context: Context) {
    GeofenceTracker.getLogger().info("$CLASS_NAME.stopTransitionUpdates")
    // No permission check here, so the updates are always removed.
    val task = ActivityRecognition.getClient(context)
    // This has to match the PendingIntent from startUpdates. PendingIntents match on request code
    // and intent, so the same one comes back and the removals find the registration.
    val pendingIntent = ActivityTransitionBroadcastReceiver.createPendingIntent(context)
    try {
      task.removeActivityTransitionUpdates(pendingIntent)
        .addOnCompleteListener { data ->
          onTransitionRemoveComplete(data)
        }
    } catch (error: Throwable) {
      GeofenceTracker.getLogger().warn("Failed to remove transition updates: ${error.message}")
    }
    // Handled on its own, so a failed transition removal does not skip the activity updates
    // removal.
    try {
      task.removeActivityUpdates(pendingIntent)
        .addOnCompleteListener { data ->
          onActivityRemoveComplete(data)
        }
    } catch (error: Throwable) {
      GeofenceTracker.getLogger().warn("Failed to remove activity updates: ${error.message}")
    }
    // Cancelled only after both removal calls have been issued with it, so they can still match
    // the registration.
    pendingIntent.cancel()
  }

  /**
   * Builds and returns the transition request for the watched activity types,
   * each with transition type 0.
   */
  private fun buildTransitionRequest(): TransitionRequest {
    // Each listed code gets one spec with transition type 0. The codes are passed through
    // unchanged.
    val transitions = mutableListOf<TransitionSpec>()
    // Activity type codes to watch
    listOf(0, 1, 7, 8, 3).forEach { activityType: Int ->
      transitions.add(
        TransitionSpec.Builder()
          .setActivityType(activityType)
          .setTransitionType(0)
          .build())
    }

    return TransitionRequest(transitions)
  }

  /**
   * Called when the completion task for requesting transition updates is complete.
   */
  private fun onTransitionRequestComplete(task: LocationSettingsTask<Void>) {
    // A failed request is logged as an error and posted as an ErrorEvent. Success is only logged.
    if (task.isSuccessful) {
      GeofenceTracker.getLogger().info("Activity transition updates requested")
    } else {
      GeofenceTracker.getLogger().error(
        task.exception,
        "Task to request transition updates failed")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityTransitionRequest,
        cause = task.exception)))
    }
  }

  /**
   * Called when the completion task for requesting activity updates is complete.
   */
  private fun onActivityRequestComplete(task: LocationSettingsTask<Void>) {
    if (task.isSuccessful) {
      GeofenceTracker.getLogger().info("Activity updates requested")
    } else {
      GeofenceTracker.getLogger().error(
        task.exception,
        "Task to request activity updates failed")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityUpdateRequest,
        cause = task.exception)))
    }
  }

  /**
   * Called when the completion task for removing transition updates is complete.
   */
  private fun onTransitionRemoveComplete(task: LocationSettingsTask<Void>) {
    // A failed removal is only logged as a warning, with no ErrorEvent, unlike a failed request.
    if (task.isSuccessful) {
      GeofenceTracker.getLogger().info("Transition updates removed")
    } else {
      GeofenceTracker.getLogger().warn("Task to remove transition updates failed: ${task.exception?.message}")
    }
  }

  /**
   * Called when the completion task for removing activity updates is complete.
   */
  private fun onActivityRemoveComplete(task: LocationSettingsTask<Void>) {
    if (task.isSuccessful) {
      GeofenceTracker.getLogger().info("Activity updates removed")
    } else {
      GeofenceTracker.getLogger().warn("Task to remove activity updates failed: ${task.exception?.message}")
    }
  }

  private const val CLASS_NAME = "ActivityTransitionHelper"
}
