/*
 * Keeps all session state in one StateFlow that every public call changes through update, and a
 * collector started at construction reacts to each new value by launching uploads. Upload jobs
 * write their statuses back into the same StateFlow, which feeds the collector again, so progress,
 * retries and removals all travel through that one loop. A mutex guards the map of running jobs,
 * which the collector, the jobs and removals all share. Imported files live in a per-session
 * folder under app storage, and that storage is wiped whenever a manager is created.
 */
package app.upload

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.analytics.EventSink2
import app.cache2.AnalyticsEvent
import app.core.error.isUnreachable
import timber.log.Timber as Logger2
import app.repository.AttachmentRepository
import app.workform.WorkFormAttachment
import app.workform.WorkFormAttachment.AttachmentStatus
import app.workform.WorkFormAttachment.AttachmentStatus.Failed
import app.workform.WorkFormAttachment.AttachmentStatus.Pending
import app.workform.WorkFormAttachment.AttachmentStatus.Uploaded
import app.workform.WorkFormAttachment.AttachmentStatus.Uploading
import app.workform.WorkFormAttachmentsSession
import app.workform.WorkFormAttachmentsSession.SessionStatus.Active
import app.workform.WorkFormAttachmentsSession.SessionStatus.Cancelled
import app.workform.data.ProgressFileRequestBody
import app.workform.data.WorkFormAttachmentUploadUrlsRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Manages attachments belonging to form sessions: imports media from device URIs into local
 * storage, keeps them in per-session lists and uploads the pending ones, updating their
 * [WorkFormAttachment.AttachmentStatus] as uploads progress. Only active sessions accept new
 * media — [observeAttachments] registers a session as [WorkFormAttachmentsSession.SessionStatus.Active];
 * [finishSession] marks the failed attachments of a session as pending again so they are retried.
 *
 * Uploads are driven from a flow of the sessions that have pending attachments: every pending
 * attachment that isn't already being uploaded gets its own upload job.
 */
class AttachmentManager(
    private val api: WorkFormApi,
    private val app: Application,
    private val tracker: EventSink2,
) : AttachmentRepository {

    /**
     * The SupervisorJob keeps one failed upload job from cancelling the other uploads or the
     * session collector.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val mutex = Mutex()
    /**
     * Running upload jobs keyed by attachment id; read and written only while mutex is held, so
     * startUploads never launches a second job for the same attachment.
     */
    private val uploads = mutableMapOf<String, Job>()
    /**
     * The single source of truth for sessions and attachment statuses; changed only through
     * update, so callers and upload jobs writing at the same time don't lose each other's edits.
     */
    private val sessions = MutableStateFlow<List<WorkFormAttachmentsSession>>(emptyList())

    private val directory get() = File(app.filesDir, "com.elvotec.jalbefen.attachments")
    /**
     * Creates the session folder as a side effect on every call, including calls that only check
     * for or delete a file.
     */
    private fun getAttachmentFile(sessionId: String, fileName: String): File {
        val sessionDir = File(directory, sessionId)
        sessionDir.mkdirs()
        return File(sessionDir, fileName)
    }

    init {
        scope.launch {
            // Sanitize remaining attachments
            val cleanUps = withContext(Dispatchers.IO) { directory.deleteRecursively() }
            getLogger().i("Initializing attachment manager: cleanUps = $cleanUps")

            // Only non-cancelled sessions with at least one Pending attachment reach startUploads;
            // StateFlow may merge rapid updates into one value, which is harmless because
            // startUploads rescans every pending attachment each time.
            sessions
                .map { sessions -> sessions.filter { session -> session.status != Cancelled && session.attachments.any { it.status is Pending } } }
                .collect { sessions -> mutex.withLock { startUploads(sessions) } }
        }
    }

    override suspend fun importFile(
        sessionId: String,
        uri: Uri
    ): Uri {
        // Checked before any IO, so this IllegalArgumentException reaches the caller unwrapped,
        // unlike failures inside the block below.
        if (sessions.value.none { it.id == sessionId && it.status == Active })
            throw IllegalArgumentException("Session $sessionId not found or it is not active")

        return withContext(Dispatchers.IO) {
            try {
                val inputStream = app.contentResolver.openInputStream(uri)
                    ?: throw IllegalArgumentException("Failed to open input stream")

                // A random name keeps two imports of the same source from overwriting each other.
                val uuid = UUID.randomUUID().toString()
                val type = app.contentResolver.getType(uri)
                // A known MIME type without a mapped extension falls back to tmp, so image/jpeg
                // gives uuid.jpg while an unmapped type gives uuid.tmp; with no MIME type the
                // extension comes from the URI text.
                val extension = if (type != null)
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "tmp"
                else
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                val file = getAttachmentFile(sessionId, "${uuid}.${extension}")

                inputStream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }

                // Returns a content URI under the package's fileprovider authority rather than the
                // raw file path.
                FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)
            } catch (e: Exception) {
                // Every failure in the block, including the null stream above, is tracked and then
                // rethrown as IOException with the original as cause.
                tracker.track(AnalyticsEvent("file_storage_failed", mapOf("errorMessage" to (e.message ?: "Unknown error"))))
                throw IOException("Failed to copy file", e)
            }
        }
    }

    override fun observeAttachments(id: String, workFormId: Int): Flow<WorkFormAttachmentsSession?> {
        val session = WorkFormAttachmentsSession(
            id = id,
            workFormId = workFormId,
            status = Active,
            attachments = emptyList()
        )
        // Each call appends a new Active session even if the id is already present; the returned
        // flow then follows the first entry with that id.
        sessions.update { sessions -> sessions + session }

        // Emits null once no session has this id, and drops values equal to the previous one, so
        // changes to other sessions don't reach this collector.
        return sessions.map { sessions -> sessions.find { it.id == id } }.distinctUntilChanged()
    }

    @Throws(IOException::class)
    override fun deleteAttachment(attachment: WorkFormAttachment) {
        // Both checks run before any state change: an unknown or inactive session raises
        // IllegalArgumentException, a missing local file raises IOException.
        if (sessions.value.none { it.id == attachment.sessionId && it.status == Active })
            throw IllegalArgumentException("Session ${attachment.sessionId} not found or it is not active")
        if (!getAttachmentFile(attachment.sessionId, attachment.fileName).exists())
            throw IOException("File ${attachment.id} ${attachment.fileName} doesn't exist")

        sessions.update { sessions ->
            sessions.map { session ->
                if (session.id == attachment.sessionId) {
                    session.copy(attachments = session.attachments + attachment)
                } else {
                    session
                }
            }
        }
    }

    override fun finishSession(id: String) {
        // Leaves the session status and all non-failed attachments untouched; turning Failed into
        // Pending lets the init collector pick the attachment up again, so an upload that failed
        // offline is retried. An unknown id changes nothing.
        sessions.update { sessions ->
            sessions.map { session ->
                if (session.id != id) {
                    session
                } else {
                    session.copy(
                        attachments = session.attachments.map { attachment ->
                            if (attachment.status is Failed) {
                                attachment.copy(status = AttachmentStatus.Pending)
                            } else {
                                attachment
                            }
                        }
                    )
                }
            }
        }
    }

    override fun updateAttachments(attachments: List<WorkFormAttachment>) {
        if (attachments.isEmpty()) return

        // Cancelling running uploads and deleting files happen in a launched coroutine, so they
        // may finish after this method returns.
        removeAttachments(attachments)

        // Attachments are matched by id only within their own session, so an id listed under
        // session A never removes an entry from session B.
        val attachmentsPerSession = attachments.groupBy { it.sessionId }
        sessions.update { sessions ->
            sessions.map { session ->
                val attachmentsForSession = attachmentsPerSession[session.id]
                if (attachmentsForSession == null) {
                    session
                } else {
                    session.copy(
                        attachments = session.attachments.filter { attachment ->
                            attachmentsForSession.none { it.id == attachment.id }
                        }
                    )
                }
            }
        }
    }

    private fun removeAttachments(attachments: List<WorkFormAttachment>) {
        if (attachments.isEmpty()) return

        scope.launch {
            // Runs under the mutex because uploads is shared with startUploads and finishing jobs;
            // files are deleted only after their jobs were told to cancel.
            mutex.withLock { attachments.forEach { uploads.remove(it.id)?.cancel() } }
            attachments.forEach { attachment ->
                runCatching { getAttachmentFile(attachment.sessionId, attachment.fileName).delete() }
            }
        }
    }

    /**
     * For each pending attachment in [sessions] that isn't already being uploaded, launches an
     * upload job and records it in [uploads]. The job removes itself from [uploads] before it
     * shows its last status.
     */
    private fun startUploads(sessions: List<WorkFormAttachmentsSession>) {
        // Each pending attachment is paired with its session, because the job needs the session id
        // for the file path and the form id for the request.
        val pendingAttachments = sessions.flatMap { session ->
            session.attachments
                .filter { it.status is Pending }
                .map { attachment ->  session to attachment }
        }

        pendingAttachments.forEach { (session, attachment) ->
            if (uploads.containsKey(attachment.id)) return@forEach
            val file = getAttachmentFile(session.id, attachment.fileName)

            // startUploads runs with the mutex held, so even a job that fails at once cannot
            // remove its entry before the entry is written below, and no finished job leaves a
            // stale entry.
            val job = scope.launch {
                val uploadUrlPairs = requestUploadUrlFlow(
                    workFormId = session.workFormId,
                    attachment = attachment,
                    file = file
                )
                uploadUrlPairs.collect { status ->
                    // The entry goes before the last status shows, so a retry that follows at once is not skipped
                    if (status is Failed || status is Uploaded) mutex.withLock { uploads.remove(attachment.id) }
                    updateAttachmentStatus(attachment, status)
                }
            }
            uploads[attachment.id] = job
        }
    }

    /**
     * If the attachment was removed from its session in the meantime, no entry matches and the
     * list stays as it was.
     */
    private fun updateAttachmentStatus(
        attachment: WorkFormAttachment,
        status: WorkFormAttachment.AttachmentStatus
    ) {
        sessions.update { sessions ->
            sessions.map { session ->
                if (session.id != attachment.sessionId) {
                    session
                } else {
                    session.copy(
                        attachments = session.attachments.map {
                            if (it.id == attachment.id) {
                                it.copy(status = status)
                            } else {
                                it
                            }
                        }
                    )
                }
            }
        }
    }

    private fun requestUploadUrlFlow(
        workFormId: Int,
        attachment: WorkFormAttachment,
        file: File
    ): Flow<WorkFormAttachment.AttachmentStatus> = flow {
        // Emitted before the request, so the attachment leaves Pending at once and later scans by
        // the init collector no longer count it.
        emit(Uploading(0))
        // An empty uploadUrls list makes first() throw, which lands in the catch below like a
        // network error.
        val url = try {
            api.requestUploadUrls(
                workFormId = workFormId,
                body = WorkFormAttachmentUploadUrlsRequest(
                    files = listOf(
                        WorkFormAttachmentUploadUrlsRequest.File(
                            local_id = attachment.id,
                            name = attachment.fileName
                        )
                    )
                )
            ).uploadUrls.first().uploadUrl
        } catch (error: Exception) {
            // Rethrows if the job was cancelled, for example by removeAttachments, so a cancelled
            // upload is neither reported nor marked Failed.
            currentCoroutineContext().ensureActive()
            FileUploadReporter.report(tracker, error, attachment, file)
            emit(Failed("Failed to get upload url", isOffline = error.isUnreachable))
            // null ends the flow through the elvis return, so Failed is the last status this
            // attachment gets.
            null
        } ?: return@flow

        // Forwards every progress value and the final status of the file upload into this flow.
        uploadFileFlow(uploadUrl = url, attachment = attachment, file = file).collect { emit(it) }
    }

    private fun uploadFileFlow(
        uploadUrl: String,
        attachment: WorkFormAttachment,
        file: File
    ): Flow<WorkFormAttachment.AttachmentStatus> = channelFlow {
        // channelFlow is used because the progress callback is not a suspend function; trySend
        // drops a progress value when the channel buffer is full instead of blocking the upload.
        try {
            api.updateFile(
                url = uploadUrl,
                file = ProgressFileRequestBody(
                    file = file,
                    progressCallback = { progress -> trySend(Uploading(progress)) }
                )
            )
            // The local copy is removed only after a successful upload; after a failure the file
            // stays so a retry can send it again.
            runCatching { file.delete() }
            send(Uploaded)
        } catch (error: Exception) {
            // Like the check in requestUploadUrlFlow, a cancelled job stops here instead of
            // sending Failed.
            ensureActive()
            FileUploadReporter.report(tracker, error, attachment, file)
            send(Failed(
                details = error.message ?: "Failed to upload attachment",
                isOffline = error.isUnreachable
            ))
        } finally {
            // Closing the channel ends the flow after the final status, which lets the upload job
            // in startUploads complete.
            channel.close()
        }
    }

    private fun getLogger() = Logger2.tag("WorkFormAttachmentsManager")

    companion object
}
