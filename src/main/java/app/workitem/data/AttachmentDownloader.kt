/*
 * Downloads an attachment's response body into a downloads directory and reports the work as a
 * stream of AttachmentState values. streamAttachment turns each response body from a Single into
 * an Observable that streamBody fills with Progress states. That stream ends with one Complete
 * state, or with an error and deletion of the partial file. downloadAttachment finds an earlier
 * download by the id prefix that buildFileName puts on every saved name, so both sides rely on the
 * same naming rule.
 */
package app.workitem.data

import android.content.Context
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import app.note.model.Attachment
import app.note.model.AttachmentState
import com.elvotec.core.domain.model.LocalizedError
import app.core.error.NetworkErrors
import app.geo.sanitizeFileName
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody as E_2
import okhttp3.MediaType as x_2
import app.cache2.ErrorDetails
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Streams the body into a file in the directory, emitting progress states and then the completed download
 */
private fun streamBody(
    context: Context,
    attachment: Attachment,
    body: E_2,
    directory: File,
    emitter: ObservableEmitter<AttachmentState>,
) {
    // If the subscriber has already gone, the body is still closed, and nothing is written or
    // emitted.
    if (emitter.isDisposed) return body.close()
    emitter.onNext(AttachmentState.Progress(attachment, 0))

    val fileName = buildFileName(attachment, body.contentType())

    val file = File(directory, fileName)
    logger().d("Streaming download: ${file.absolutePath}")

    // Stays set until the whole body is written, so a partial file gets deleted
    var deleteFile = true
    try {
        val totalBytes = body.contentLength()
        // A missing (-1) or zero length is refused before any file is opened, since progress
        // divides by totalBytes; the IOException reaches the catch block and ends the stream as an
        // error.
        if (totalBytes <= 0) {
            body.close()
            throw IOException("Invalid content length $totalBytes")
        }
        body.byteStream()
            .use { input ->
                var totalRead = 0L
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    var read: Int
                    // Reading stops at end of stream or once the subscriber disposes; a disposal
                    // mid-read leaves totalRead short, which the check below turns into an error
                    // and a deleted file.
                    while (input.read(buffer)
                            .also { read = it } != -1 && !emitter.isDisposed
                    ) {
                        output.write(buffer, 0, read)
                        totalRead += read
                        if (!emitter.isDisposed) {
                            // Integer math on longs: with totalBytes 20000, the first 8192-byte
                            // read gives 819200 / 20000 = 40; the cap keeps it at 100 if the body
                            // runs past its declared length.
                            val progress = (totalRead * 100 / totalBytes).toInt()
                                .coerceAtMost(100)
                            emitter.onNext(AttachmentState.Progress(attachment, progress))
                        } else break
                    }
                    // Fewer bytes than declared fail the download; more bytes are accepted.
                    if (totalRead < totalBytes) throw IOException("Missing bytes")

                    logger().d("Download complete")
                    deleteFile = false

                    // Registers the finished file with the media scanner, passing the response
                    // MIME type when the body has one and null otherwise.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.absolutePath),
                        body.contentType()?.let { arrayOf(it.toString()) },
                        null,
                    )
                }
            }
    } catch (exception: Throwable) {
        logger().e(exception, "Download error for attachment id: ${attachment.id}")

        // Connection errors pass through unchanged, and any other failure is wrapped in a
        // LocalizedError with retryable download-failed details; tryOnError drops the error if the
        // subscriber is gone.
        if (NetworkErrors.isConnectionError(exception))
            emitter.tryOnError(exception)
        else
            emitter.tryOnError(
                LocalizedError(
                    ErrorDetails(
                        title = context.getString(R.string.download_failed),
                        message = context.getString(R.string.download_template),
                        canRetry = true,
                    ),
                    exception,
                )
            )
    } finally {
        // Runs after success and failure alike: an incomplete file is removed, ignoring delete
        // failures, while a complete one is emitted as Complete and then completion, unless the
        // subscriber has left.
        if (deleteFile) {
            runCatching { file.delete() }
        } else if (!emitter.isDisposed) {
            emitter.onNext(AttachmentState.Complete(attachment, file))
            emitter.onComplete()
        }
    }
}

private fun logger() = timber.log.Timber.tag("DownloadStreamer")

/**
 * Emits the previously downloaded file of this attachment if there is one, otherwise completes empty.
 */
fun Attachment.downloadAttachment(downloadsDir: File): Maybe<AttachmentState> =
    Maybe.create<AttachmentState> { emitter -> emitExistingDownload(this, downloadsDir, emitter) }
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

/**
 * Check for previous download existence and populate output emitter
 */
private fun emitExistingDownload(
    attachment: Attachment,
    directory: File,
    output: MaybeEmitter<AttachmentState>,
) {
    val filePrefix = "${attachment.id}_"
    // listFiles gives null when the directory is missing or unreadable, which falls through to an
    // empty completion; with several matches the first one listed wins.
    val file = directory.listFiles { _, name -> name.startsWith(filePrefix) }?.firstOrNull()
    if (file != null) {
        logger().d("Previous download: ${file.absolutePath}")
        output.onSuccess(AttachmentState.Complete(attachment, file))
        return
    }

    output.onComplete()
}

/**
 * Each body the Single emits is streamed by a fresh Observable; no scheduler is set here, so the
 * blocking reads run wherever the caller subscribes.
 */
fun Single<E_2>.streamAttachment(
    context: Context,
    attachment: Attachment,
    downloadsDir: File,
): Observable<AttachmentState> = flatMapObservable { responseBody ->
    Observable.create<AttachmentState> { emitter -> streamBody(context, attachment, responseBody, downloadsDir, emitter) }
}

/**
 * Build download file name, handling different server response
 */
private fun buildFileName(attachment: Attachment, mediaType: x_2?): String {
    val fileName = attachment.fileName
    val hasFileName = !fileName.isNullOrBlank()
    val baseName = if (hasFileName) {
        fileName!!.sanitizeFileName()
    } else {
        attachment.name.sanitizeFileName()
    }

    // A file name from the attachment is kept, after sanitizing, only when it has a dot: id 7 with
    // fileName report.docx gives 7_report.docx, while fileName notes still gets an extension.
    return if (hasFileName && baseName.indexOf('.') != -1) {
        "${attachment.id}_$baseName"
    } else {
        val mimeTypeMap = MimeTypeMap.getSingleton()
        // The extension comes from the attachment's MIME type, else from the response type/subtype
        // without parameters, else pdf; e.g. id 7, no fileName, name Scan, content type
        // application/pdf gives 7_Scan.pdf.
        val extension = attachment.mimeType
            ?.let(mimeTypeMap::getExtensionFromMimeType)
            ?: mediaType?.let { mimeTypeMap.getExtensionFromMimeType("${it.type}/${it.subtype}") }
            ?: "pdf"
        "${attachment.id}_$baseName.$extension"
    }
}
