/*
 * Starts a background upload of a time entry's clock-in photo after the time card is created, then
 * logs how the upload goes. execute skips the upload when the photo is not required or a no-photo
 * reason is given. It reads the local file uri from the create action and the upload url and
 * expiry from the server's time entry, then enqueues the worker. The state of the work is watched
 * in the injected scope, so execute returns without waiting for the upload.
 */
package app.clockin

import android.app.Application
import androidx.lifecycle.asFlow
import androidx.work.Operation
import app.di12.SuspendAction
import timber.log.Timber
import app.timeclock2.TimeEntry
import app.timecard9.TimeCardCreate
import com.elvotec.crew.features.mivero.platform.ClockInPhotoWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A data hook for clock-in photo time-cards that uploads the photo and logs the upload's progress.
 */
class ClockInPhotoDataHook(
  private val app: Application,
  private val scope: CoroutineScope
) : SuspendAction {

  private val logger
    get() = Timber.tag("ClockInPhotoTimeCardDataHook")

  override suspend fun execute(createAction: TimeCardCreate, timeEntry: TimeEntry) {
    // A null clockInPhoto passes both checks, because null is not false and a null reason counts
    // as blank.
    if (createAction.clockInPhoto?.isClockInPhotoRequired == false) return
    if (!createAction.clockInPhoto?.noClockInPhotoReason.isNullOrBlank()) return

    // A missing local uri, upload url or expiry makes requireNotNull throw, and runCatching turns
    // that into the error log below. A time entry with no clock_in_photo does nothing.
    runCatching {
        timeEntry.clock_in_photo?.also {
          val photoUri =
            requireNotNull(createAction.clockInPhoto?.uri) {
              "Local createAction.clockInPhoto was null despite server having,\n                          a non-null clock_in_photo  "
            }

          val uploadUrl = requireNotNull(it.upload_url) { "ClockInPhoto upload_url was missing" }
          val uploadExpiresAt =
            requireNotNull(it.upload_expires_at) { "ClockInPhoto upload_expires_at was missing" }

          val state =
            ClockInPhotoWorker.enqueueUpload(
                context = app.applicationContext,
                fileUri = photoUri,
                uploadUrl = uploadUrl,
                uploadUrlExpires = uploadExpiresAt.toLong()
              )
              .state

          // This is collected later in scope, so only failures during setup reach onFailure, not
          // later state changes.
          state
            .asFlow()
            .onEach { workState ->
              when (workState) {
                is Operation.State.SUCCESS ->
                  logger.i("Clock-in photo for time-card(${timeEntry.id}) was uploaded")
                is Operation.State.IN_PROGRESS ->
                  logger.d("Clock-in photo for time-card(${timeEntry.id}) is uploading…")
                is Operation.State.FAILURE ->
                  logger.w("Clock-in photo for time-card(${timeEntry.id}) failed to upload")
              }
            }
            .launchIn(scope)
        }
      }
      .onFailure { logger.e(it, "Failed to upload photo") }
  }
}
