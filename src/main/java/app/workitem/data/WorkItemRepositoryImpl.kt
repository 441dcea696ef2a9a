/*
 * Talks to ApiService to list, create, update and delete notes, mapping replies to Note with
 * WorkEntryMapper and turning each NoteType into the folder string the API takes. An attachment is
 * first looked up through its own downloadAttachment in the Downloads media directory, and only
 * falls back to a download link and a streamed download. Finished files open through a
 * FileProviderHelper URI in an ACTION_VIEW intent.
 */
package app.workitem.data

import app.note.api.ApiService
import app.note.repository.ConfigRef
import android.app.Application
import android.content.Intent
import android.widget.Toast
import app.cache2.ErrorDetails
import app.core.device.FileProviderHelper
import app.notes.NoteUpdateRequest
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.Note
import app.note.model.NoteAction
import app.note.model.NoteType
import app.permission.state.MediaType
import app.timesheet.mapping.WorkEntryMapper
import com.elvotec.core.domain.model.LocalizedError
import timber.log.Timber as a_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class WorkItemRepositoryImpl(
    private val api: ApiService,
    private val mapper: WorkEntryMapper,
    private val application: Application,
    private val mediaFileProvider: FileProviderHelper
) : ConfigRef {

    /**
     * A getter, so Timber.tag runs on every access and the tag applies to the one log call that
     * follows.
     */
    private val logger get() = a_2.tag("NoteDataRepository")

    override fun list(
        ownerId: Int,
        monthId: Int,
        type: NoteType
    ): Single<List<Note>> {

        // Negative ranges other than -100 are rejected for time cards
        if (type == NoteType.TimeCard && monthId < 0 && monthId != -100) {
            // Returns the error without calling the API; e.g. TimeCard with monthId -3 fails here,
            // while TimeCard with -100, or Task with -3, goes on to api.list.
            return Single.error(
                LocalizedError(
                    ErrorDetails(
                        "",
                        application.getString(R.string.date_range_older_than_two_days_is_not_allowed_for_employee_time_cards),
                        false,
                        true,
                        true
                    )
                )
            )
        }

        return api.list(
            ownerId, type.toFolderName(), monthId
        ).map { entries ->
            entries.mapNotNull {
                // mapNotNull leaves out entries the mapper turns into null, so five entries with
                // one unmappable yield four notes.
                mapper.toWorkEntrySafely(it, type)
            }
        }
    }

    override fun downloadAttachment(
        attachment: Attachment
    ): Observable<AttachmentState> {
        val downloadDir = runCatching {
            mediaFileProvider.getMediaDirectory(MediaType.Downloads)
        }.getOrElse {
            // This return leaves downloadAttachment itself, since getOrElse is inline; a missing
            // directory arrives as an error on the stream.
            return Observable.error(
                RuntimeException("Media dir not available")
            )
        }

        // A value from the local lookup is passed on as-is; the link request below is subscribed
        // only if that lookup completes empty.
        return attachment.downloadAttachment(downloadDir)
            .flatMapObservable { Observable.just(it) }
            .switchIfEmpty(

                api.downloadLink(attachment.id, attachment.ownerId).flatMapObservable { downloadLink ->
                    api.download(downloadLink.download_url).streamAttachment(
                        context = application,
                        attachment = attachment,
                        downloadsDir = downloadDir
                    )
                }
            )
    }

    override fun openDownloadedFile(
        completeDownload: AttachmentState.Complete
    ) {
        // Outside runCatching, so a failure to build the URI reaches the caller instead of the
        // toast.
        val uri = mediaFileProvider.getUriForFile(completeDownload.file)

        runCatching {
            // NEW_TASK is required when starting an activity from an Application context; the read
            // grant lets the viewer open the content URI.
            application.startActivity(
                Intent(Intent.ACTION_VIEW, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }.onFailure {
            logger.e(it, "Failed to open file")
            Toast.makeText(application, R.string.unable_to_find_app_to_open_this_file, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * orgId takes the method's ownerId, while projectId takes the action's own ownerId.
     */
    override fun create(
        ownerId: Int,
        createAction: NoteAction.Create
    ): Single<Note> =
        api.create(
            orgId = ownerId,
            body = NoteUpdateRequest(createAction),
            folder = createAction.type.toFolderName(),
            projectId = createAction.ownerId
        ).map { mapper.toWorkEntry(it, createAction.type) }

    /**
     * Unlike create and delete, no folder is sent, so the type only steers mapping of the reply.
     */
    override fun update(
        ownerId: Int,
        updateAction: NoteAction.Update
    ): Single<Note> =
        api.update(
            orgId = ownerId,
            noteId = updateAction.noteId,
            body = NoteUpdateRequest(updateAction)
        ).map { mapper.toWorkEntry(it, updateAction.type) }

    /**
     * Any non-null recurringOptions, whatever it holds, sends all_future; null sends no recurrence
     * option.
     */
    override fun delete(
        orgId: Int,
        deleteAction: NoteAction.Delete
    ): Completable =
        api.delete(
            orgId = orgId,
            folder = deleteAction.type.toFolderName(),
            projectId = deleteAction.ownerId,
            timeCardId = deleteAction.noteId,
            recurrenceOptions = if (deleteAction.recurringOptions != null) "all_future" else null
        )

    /**
     * Used as an expression without else, so a new NoteType will not compile until it gets a
     * folder here.
     */
    private fun NoteType.toFolderName(): String =
        when(this) {
            NoteType.TimeCard -> "time_cards"
            NoteType.Task -> "tasks"
            NoteType.WorkSite -> "work_sites"
        }

}
