package com.elvotec.crew.features.jalbefen.submit

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import workform.api.WorkFormApi
import app.jalbefen.WorkFormStorage
import app.core.error.isConnectionError
import app.core.error.isNotFound
import app.core.error.isUnauthorized
import app.di.work.convert
import kotlin.coroutines.cancellation.CancellationException

/**
 * Worker that uploads forms stored locally while waiting to be submitted. A form is deleted once
 * it is sent, or once it fails with anything other than a connection error.
 */
class PendingWorkFormSubmissionSync(
  appContext: Context,
  params: WorkerParameters,
  private val localWorkFormDataRepository: WorkFormStorage,
  private val workFormRepository: WorkFormApi
) : CoroutineWorker(appContext, params) {

  override suspend fun doWork(): Result {
    val localWorkForms = localWorkFormDataRepository.loadPendingForms()
    // Returning retry ends the loop early. Forms after the failing one stay stored for the next
    // run, and forms already sent were deleted so they are not sent again.
    for (localWorkForm in localWorkForms) {
      try {
        // A form with no source is submitted with a null trigger.
        val trigger = localWorkForm.source?.convert()

        val sent = workFormRepository.createWorkFormSubmission(
          formId = localWorkForm.workFormId,
          formVersionId = localWorkForm.versionId,
          trigger = trigger,
          responses = localWorkForm.response,
          silent = true
        )

        // Remove the submitted form from local storage
        localWorkFormDataRepository.deleteForm(localWorkForm.localId)
        // Without a connection the repository keeps the form again, to be sent after the backoff
        if (!sent) return Result.retry()
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        // We only want to retry when there is an intermittent network connection error
        // For any other error including 401, 404 we remove the pending work
        if (!e.isUnauthorized &&
          !e.isNotFound &&
          e.isConnectionError) {
          // All the pending works will be retried delayed as per backoff criteria
          return Result.retry()
        }
        // Any other failure drops the form for good, so it is never resent.
        localWorkFormDataRepository.deleteForm(localWorkForm.localId)
      }
    }

    return Result.success()
  }

  companion object {

    private const val WORK_TAG = "com.elvotec.crew.features.jalbefen.pending_submission::tag"

    private const val UNIQUE_WORK_NAME = "com.elvotec.crew.features.jalbefen.pending_submission_work"

    fun enqueue(context: Context): Operation {
      val networkConstraint = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

      val work = OneTimeWorkRequestBuilder<PendingWorkFormSubmissionSync>()
        .setConstraints(networkConstraint)
        .addTag(WORK_TAG)
        .build()

      // REPLACE cancels any queued or running instance of this unique work before starting the new
      // one, so only one sync runs at a time.
      return WorkManager.getInstance(context).enqueueUniqueWork(
        UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, work)
    }
  }
}
