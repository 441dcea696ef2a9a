package com.elvotec.crew.meerkat.activitytransition

import android.content.Context
import com.google.android.gms.location.ActivityRecognition
import app.geofence3.ErrorInfo
import app.geofence3.ErrorInfo.ErrorCode
import app.background.hasActivityRecognitionPermission
import com.google.android.gms.location.ActivityTransitionRequest as TransitionRequest
import com.google.android.gms.location.ActivityTransition as TransitionSpec
import com.google.android.gms.tasks.Task as LocationSettingsTask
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
      GeofenceTracker.logger.w("$CLASS_NAME.startTransitionUpdates: no activity access")
      return
    }
    GeofenceTracker.logger.i("$CLASS_NAME.startTransitionUpdates")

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
      GeofenceTracker.logger.w("Failed to request transition updates: ${error.message}")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityTransitionRequest, e = error)))
    }

    // Example: 30 seconds becomes 30_000 ms.
    val intervalInMilliseconds = 1000 * intervalInSeconds
    try {
      task.requestActivityUpdates(intervalInMilliseconds, pendingIntent)
        .addOnCompleteListener { data ->
          onActivityRequestComplete(data)
        }
    } catch (error: Throwable) {
      GeofenceTracker.logger.w("Failed to request activity updates: ${error.message}")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityUpdateRequest, e = error)))
    }
  }

  /**
   * Stops background transition updates.
   *
   * @param context The context.
   */
  fun stopUpdates(context: Context) {
    GeofenceTracker.logger.i("$CLASS_NAME.stopTransitionUpdates")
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
      GeofenceTracker.logger.w("Failed to remove transition updates: ${error.message}")
    }
    // Handled on its own, so a failed transition removal does not skip the activity updates
    // removal.
    try {
      task.removeActivityUpdates(pendingIntent)
        .addOnCompleteListener { data ->
          onActivityRemoveComplete(data)
        }
    } catch (error: Throwable) {
      GeofenceTracker.logger.w("Failed to remove activity updates: ${error.message}")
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
          .setActivityTransition(0)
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
      GeofenceTracker.logger.i("Activity transition updates requested")
    } else {
      GeofenceTracker.logger.e(
        task.exception,
        "Task to request transition updates failed")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityTransitionRequest,
        e = task.exception)))
    }
  }

  /**
   * Called when the completion task for requesting activity updates is complete.
   */
  private fun onActivityRequestComplete(task: LocationSettingsTask<Void>) {
    if (task.isSuccessful) {
      GeofenceTracker.logger.i("Activity updates requested")
    } else {
      GeofenceTracker.logger.e(
        task.exception,
        "Task to request activity updates failed")
      GeofenceTracker.EventBus.post(ReadingResult.ErrorEvent(ErrorInfo(
        code = ErrorCode.ActivityUpdateRequest,
        e = task.exception)))
    }
  }

  /**
   * Called when the completion task for removing transition updates is complete.
   */
  private fun onTransitionRemoveComplete(task: LocationSettingsTask<Void>) {
    // A failed removal is only logged as a warning, with no ErrorEvent, unlike a failed request.
    if (task.isSuccessful) {
      GeofenceTracker.logger.i("Transition updates removed")
    } else {
      GeofenceTracker.logger.w("Task to remove transition updates failed: ${task.exception?.message}")
    }
  }

  /**
   * Called when the completion task for removing activity updates is complete.
   */
  private fun onActivityRemoveComplete(task: LocationSettingsTask<Void>) {
    if (task.isSuccessful) {
      GeofenceTracker.logger.i("Activity updates removed")
    } else {
      GeofenceTracker.logger.w("Task to remove activity updates failed: ${task.exception?.message}")
    }
  }

  private const val CLASS_NAME = "ActivityTransitionHelper"
}
