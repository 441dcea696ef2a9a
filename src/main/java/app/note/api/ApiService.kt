package app.note.api

import app.notes.NoteUpdateRequest
import app.timecard.DownloadLink
import app.timecard.TimeCardEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The notes of a time card, task or work site (the folder), and their file attachments. */
interface ApiService {
    @GET("/orgs/{org_id}/{folder}/{owner_id}/notes")
    fun list(@Path("org_id") orgId: Int, @Path("folder") folder: String, @Path("owner_id") ownerId: Int): Single<List<TimeCardEntry>>

    @POST("/orgs/{org_id}/{folder}/{owner_id}/notes")
    fun create(@Path("org_id") orgId: Int, @Body body: NoteUpdateRequest, @Path("folder") folder: String, @Path("owner_id") projectId: Int): Single<TimeCardEntry>

    @PATCH("/orgs/{org_id}/notes/{note_id}")
    fun update(@Path("org_id") orgId: Int, @Path("note_id") noteId: Int, @Body body: NoteUpdateRequest): Single<TimeCardEntry>

    @DELETE("/orgs/{org_id}/{folder}/{owner_id}/notes/{note_id}")
    fun delete(
        @Path("org_id") orgId: Int,
        @Path("folder") folder: String,
        @Path("owner_id") projectId: Int,
        @Path("note_id") timeCardId: Int,
        @Query("update_level") recurrenceOptions: String?,
    ): Completable

    @GET("/orgs/{org_id}/file_attachments/{attachment_id}/download_link")
    fun downloadLink(@Path("attachment_id") attachmentId: Int, @Path("org_id") orgId: Int): Single<DownloadLink>

    @Streaming
    @GET
    fun download(@Url url: String): Single<ResponseBody>
}
