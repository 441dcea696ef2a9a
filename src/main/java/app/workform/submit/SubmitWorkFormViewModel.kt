/*
 * Connects a work form shown in a web page to the app through the JavaScript bridge methods, which
 * receive JSON from the page, and keeps the submission data in Mavericks state. An attachments
 * session is loaded at start, and file removal, upload, retry and discard only act once that
 * session is a Success. Submitting works as a chain: onSubmitWorkForm stores the response and
 * resets submitWorkForm to Uninitialized, a state listener in init sees that and runs the fetch,
 * and a second listener reacts to its Success by enqueuing background sync when needed and hiding
 * the loader.
 */
package app.workform.submit

import android.app.Application
import android.net.Uri
import android.webkit.JavascriptInterface
import app.cache2.AnalyticsEvent
import app.callbacks3.DaggerMavericksViewModelFactory as InjectedViewModelFactory
import timber.log.Timber as Logger2
import app.analytics.EventSink2 as TrackEventUseCase
import app.workform.WorkFormAttachment
import app.repository.AttachmentRepository as WorkFormAttachmentsManager
import app.workform.submissions.WorkFormsView
import app.costcode.fetch.CostCodeFetcher as CreateWorkFormSubmissionUseCase
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.elvotec.crew.features.jalbefen.submit.PendingWorkFormSubmissionSync
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SubmitWorkFormViewModel(
    initialState: SubmitWorkFormSubmissionState,
    private val workFormAttachmentsManager: WorkFormAttachmentsManager,
    private val app: Application,
    private val createWorkFormSubmission: CreateWorkFormSubmissionUseCase,
    private val navigator: WorkFormsView,
    private val tracker: TrackEventUseCase,
) : MavericksViewModel<SubmitWorkFormSubmissionState>(initialState) {

    /**
     * A getter, so Timber.tag is called again on every use; Timber applies such a tag only to the
     * next log call.
     */
    private val logger get() = Logger2.tag("SubmitWorkFormViewModel")

    init {
        // Fires each time submitWorkForm changes; Loading, Fail and Uninitialized values are
        // ignored.
        onEach(SubmitWorkFormSubmissionState::submitWorkForm) {
            if (it !is Success) return@onEach

            // A submission that was not sent right away is handed to the background sync.
            if (!it()) {
                PendingWorkFormSubmissionSync.enqueue(app)
            }
            // awaitState reads the state after pending reducers have run; the loader is hidden
            // here only when there is no sourceEntity.
            viewModelScope.launch {
                if (awaitState().sourceEntity == null) {
                    navigator.hideLoading()
                }
            }
        }

        // A fresh random UUID is passed each time the view model is created. filterNotNull drops
        // null emissions, so attachmentsSession only leaves Loading with a real session.
        workFormAttachmentsManager.observeAttachments(UUID.randomUUID().toString(), initialState.workForm.id).filterNotNull()
            .execute { copy(attachmentsSession = it) }

        // Starts the submission once a response has been received and nothing is running yet.
        onEach { state ->
            if (!state.hasResponse && !state.canSubmit && state.response != null && state.submitWorkForm == Uninitialized) {
                // execute sets Loading first, which stops the Uninitialized check above from
                // passing again, so one response starts only one fetch.
                suspend {
                    createWorkFormSubmission.fetch(
                        workForm = state.workForm,
                        clockEntry = state.sourceEntity,
                        comment = state.response
                    )
                }.execute { copy(submitWorkForm = it) }
            }
        }
    }

    fun navigateBack() {
        navigator.hideLoading()
    }

    /**
     * Returns null when the session is not loaded. Imports that return null or throw are dropped,
     * so three URIs with one failure give an array of two.
     */
    suspend fun uploadAttachments(sourceUris: Array<Uri>): Array<Uri>? {
        val session = awaitState().attachmentsSession.invoke() ?: return null
        val returns = mutableListOf<Uri>()
        for (uri in sourceUris) {
            try {
                workFormAttachmentsManager.importFile(session.id, uri)?.let(returns::add)
            } catch (e: Exception) {
                // A file that fails to upload is left out of the result.
            }
        }
        return returns.toTypedArray()
    }

    @JavascriptInterface
    fun onInitialLoad(jsonString: String) {
        Logger2.i("onInitialLoad: $jsonString")
    }

    @JavascriptInterface
    fun onRemoveFiles(jsonString: String) {
        // WebView calls bridge methods on its own thread, so the work is moved into withState
        // instead of reading state directly.
        withState { keepExistingAttachments(jsonString, it) }
    }

    @JavascriptInterface
    fun onUploadFiles(jsonString: String) {
        withState { uploadAttachmentsState(jsonString, it) }
    }

    fun retryUploads() {
        withState { retryAttachments(it) }
    }

    fun discardUploads() {
        withState { discardAttachments(it) }
    }

    /**
     * Does nothing until the session is loaded; otherwise clears response and finishes the session
     * by its id.
     */
    private fun retryAttachments(state: SubmitWorkFormSubmissionState) {
        val session = state.attachmentsSession.invoke() ?: return
        setState { clearSubmitError(this) }
        workFormAttachmentsManager.finishSession(session.id)
    }

    private fun clearAttachmentsError(state: SubmitWorkFormSubmissionState): SubmitWorkFormSubmissionState {
        // removedAttachments becomes the session's failed attachments, or an empty list when the
        // session is not loaded.
        return state.copy(response = null, removedAttachments = state.attachmentsSession()?.getFailedAttachments().orEmpty())
    }

    private fun discardAttachments(state: SubmitWorkFormSubmissionState) {
        val session = state.attachmentsSession.invoke() ?: return
        setState { clearAttachmentsError(this) }
        workFormAttachmentsManager.updateAttachments(session.getFailedAttachments())
    }

    private fun clearSubmitError(state: SubmitWorkFormSubmissionState): SubmitWorkFormSubmissionState {
        return state.copy(response = null)
    }

    private fun keepExistingAttachments(jsonString: String, state: SubmitWorkFormSubmissionState) {
        val session = state.attachmentsSession
        if (session is Success) {
            // The page sends a JSON array of file names; bad JSON gives an empty list, so no
            // attachments are kept.
            val files = try {
                Json.decodeFromString<List<String>>(jsonString)
            } catch (e: Throwable) {
                emptyList()
            }
            // Keeps only attachments whose fileName is in the list: with a.jpg and b.pdf in the
            // session and ["b.pdf"] sent, only b.pdf is passed on.
            workFormAttachmentsManager.updateAttachments(session().attachments.filter {
                files.contains(
                    it.fileName
                )
            })
        } else {
            logger.i("Attachments session is not ready")
        }
    }

    private fun uploadAttachmentsState(jsonString: String, state: SubmitWorkFormSubmissionState) {
        val session = state.attachmentsSession
        if (session is Success) {
            val file = try {
                // fileId, name and questionName are required; with the default Json, unknown keys
                // also make parsing fail and lead to the early return.
                Json.decodeFromString<FileInfo>(jsonString)
            } catch (e: Throwable) {
                null
            }
            if (file == null) {
                logger.e(IllegalArgumentException("Failed to parse JSON: $jsonString"))
                return
            }
            val failedAttachment = WorkFormAttachment(
                id = file.fileId,
                sessionId = session().id,
                question = file.questionName,
                fileName = file.name,
                mimeType = file.type ?: "application/octet-stream",
            )
            // On an exception, removedAttachments is replaced by a list holding only this
            // attachment, not appended to.
            try {
                workFormAttachmentsManager.deleteAttachment(failedAttachment)
            } catch (e: Exception) {
                logger.e(e)
                // Keeps the attachment that could not be added in the state.
                setState {
                    copy(removedAttachments = listOf(failedAttachment))
                }
            }
        } else {
            logger.e(IllegalStateException("Attachments session is not ready"))
        }
    }

    @JavascriptInterface
    fun onSubmitWorkForm(response: String): Job = viewModelScope.launch {
        // Ignores a submit while one is running. Resetting to Uninitialized after an earlier
        // Success or Fail lets the init listener start a new fetch.
        if (awaitState().submitWorkForm is Loading) return@launch
        setState {
            copy(
                response = response,
                submitWorkForm = Uninitialized
            )
        }
    }

    @JavascriptInterface
    fun onAnalyticsEvent(jsonString: String) {
        Logger2.d("onAnalyticsEvent: $jsonString")
        // Malformed JSON or a non-object top level throws here, because nothing catches it in this
        // method.
        val json = Json.parseToJsonElement(jsonString).jsonObject
        // An event without a name or a properties object is dropped without tracking.
        val name = json["name"]?.jsonPrimitive?.content ?: return
        val properties = json["properties"]?.jsonObject ?: return
        val event = AnalyticsEvent(
            name = name,
            props = properties.entries.associate { it.key to it.value.jsonPrimitive.content }
        )
        tracker.track(event)
    }

    /**
     * The companion object is the Mavericks factory and passes creation to the injected factory
     * for this class.
     */
    companion object : MavericksViewModelFactory<SubmitWorkFormViewModel, SubmitWorkFormSubmissionState> by InjectedViewModelFactory(
        SubmitWorkFormViewModel::class.java
    )

    /**
     * Shape of the JSON that the page sends to onUploadFiles; type may be missing, in which case
     * application/octet-stream is used.
     */
    @Serializable
    private data class FileInfo(
        val fileId: String,
        val name: String,
        val type: String? = null,
        val questionName: String,
    )
}
