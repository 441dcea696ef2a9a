/*
 * Uploads a locally stored clock-in photo to a time-limited URL as a background WorkManager job.
 * enqueueUpload stores the URL, its expiry in epoch seconds and the file path in the job's input
 * data, and requires a connected network. doWork reads these values back and rejects missing or
 * expired input. It then posts the file through upload, repeating until one call succeeds or nine
 * minutes pass. The photo is deleted after a successful upload, and any error ends the job with
 * failure rather than retry.
 */
package com.elvotec.crew.features.mivero.platform

import android.content.Context
import android.net.Uri
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.time.Instant
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

class ClockInPhotoWorker(
    appContext: Context,
    private val params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    private val logger get() = Timber.tag("ClockInPhotoWorker")
    /**
     * Supplies the current time that doWork compares against the URL expiry.
     */
    private val now = { Instant.now() }

    /**
     * Built on the first upload call and then reused for every retry within this worker instance.
     */
    private val client = lazy {
        OkHttpClient.Builder()
            .build()
    }

    /**
     * Turns OkHttp's asynchronous enqueue into a suspend call that sends the raw file bytes. It
     * returns normally only on a success status and throws otherwise, so the caller can treat any
     * exception as a failed attempt.
     */
    private suspend fun upload(url: String, file: File): Unit = suspendCancellableCoroutine { cont ->
        val request = Request.Builder()
            .url(url.toHttpUrl())
            .post(file.asRequestBody("image/jpg".toMediaType()))
            .build()

        client.value.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

            // Only a successful HTTP status counts as done. A transport IOException or an
            // error status reaches the retry loop.
            override fun onResponse(call: Call, response: Response) = response.use {
                if (it.isSuccessful) cont.resume(Unit)
                else cont.resumeWithException(IOException("Upload failed with HTTP ${it.code}"))
            }
        })
    }

    override suspend fun doWork(): Result {
        // A missing file path, URL or expiry each end the job with failure, because nothing can be
        // uploaded without them.
        val filePath = params.inputData.getString(KEY_UPLOAD_FILE) ?: return Result.failure().also {
            logger.w("upload_file was not provided")
        }
        val file = File(filePath)
        val uploadUrl = params.inputData.getString(KEY_UPLOAD_URL) ?: return Result.failure()
        // -1 marks an absent expiry, so any stored value must be zero or more.
        val uploadUrlExpires = params.inputData.getLong(KEY_UPLOAD_URL_EXPIRES, -1)

        if (uploadUrlExpires < 0) {
            logger.e(IllegalStateException("upload_url_expires was not provided"))
            return Result.failure()
        }

        val uploadExpiresAt = Instant.ofEpochSecond(uploadUrlExpires)
        val currentTime = now()
        // For example, an expiry of 0 passes the negative check above but is already in the past,
        // so the job fails here without touching the network.
        if (currentTime > uploadExpiresAt) {
            logger.e(IllegalStateException("Unable to upload image due to expired upload URL"))
            return Result.failure()
        }

        try {
            withContext(Dispatchers.IO) {
                var error: Throwable? = null
                var hasSucceeded = false

                // Retry every 500 ms until the upload succeeds or the timeout expires
                withTimeout(9.minutes) {
                    // Each failed attempt records its exception and waits 500 ms before trying
                    // again. When the nine-minute timeout cancels this block, the cancellation
                    // escapes to the outer handler.
                    while (!hasSucceeded) {
                        try {
                            upload(uploadUrl, file)
                            hasSucceeded = true
                            error = null
                        } catch (e: Throwable) {
                            error = e
                            delay(500)
                        }
                    }
                }

                // Reached only after a successful upload. A failed delete is only logged and does
                // not change the result.
                if (!file.delete()) {
                    logger.i("Failed to delete clock-in photo")
                }

                error?.let { throw it }
            }
        } catch (ex: Throwable) {
            // Every exception, the timeout included, returns failure, so WorkManager does not run
            // this job again.
            logger.e(ex, "Failed to upload clock-in photo")
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        private const val KEY_UPLOAD_URL = "upload_url"
        private const val KEY_UPLOAD_URL_EXPIRES = "upload_url_expires"
        private const val KEY_UPLOAD_FILE = "upload_file"

        /**
         * Only fileUri.path is stored, so doWork can read the photo only when that path names a
         * local file.
         */
        fun enqueueUpload(
            context: Context,
            fileUri: Uri,
            uploadUrl: String,
            uploadUrlExpires: Long,
        ): Operation {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val tag = "com.elvotec.crew.features.clockin.photo_upload::tag"

            val inputData = workDataOf(
                KEY_UPLOAD_URL to uploadUrl,
                KEY_UPLOAD_FILE to fileUri.path,
                KEY_UPLOAD_URL_EXPIRES to uploadUrlExpires,
            )

            val workRequest = OneTimeWorkRequestBuilder<ClockInPhotoWorker>()
                .setConstraints(constraints)
                .addTag(tag)
                .setInputData(inputData)
                .build()

            return WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
