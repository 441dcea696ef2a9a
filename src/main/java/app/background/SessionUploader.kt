/*
 * Finds session files stored in per-session subfolders, named by session id, under a sessions
 * folder in the app's files directory, and hands them to FileUploader along with a
 * TransferUtility. Each scan and hand-off runs inside LocationRx.subscribeAndLogErrors. The public
 * methods upload one file of a session, all of a session's files but one, or every file of the
 * sessions other than the current one. The onFilesScheduled callback is passed to FileUploader
 * unchanged. Upload paths look folders up without creating them, while getSessionFile does create
 * the session folder.
 */
package app.background

import android.content.Context
import app.logging.GeofenceTracker
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import java.io.File
import java.io.FileFilter
import tracking.LocationRx

object SessionUploader {

    /**
     * A null currentSessionId makes every session folder eligible, because no folder name equals
     * null.
     */
    fun scheduleOtherSessionUploads(context: Context, utility: TransferUtility, currentSessionId: String?, onFilesScheduled: (List<String>) -> Unit) =
        LocationRx.subscribeAndLogErrors { uploadOtherSessions(context, currentSessionId, utility, onFilesScheduled) }


    /**
     * Unlike the upload paths, this creates the session folder if it is missing.
     */
    fun getSessionFile(context: Context, sessionId: String, fileName: String) =
            context.getFileInFolder("Meerkat/$sessionId", fileName)

    fun scheduleSessionFileUpload(
        context: Context,
        sessionId: String,
        utility: TransferUtility,
        fileName: String,
        onFilesScheduled: (List<String>) -> Unit
    ) = LocationRx.subscribeAndLogErrors {
        uploadSessionFile(context, sessionId, utility, fileName, onFilesScheduled)
    }

    fun scheduleSessionUploadExcept(
        context: Context,
        sessionId: String,
        utility: TransferUtility,
        excludedFileName: String,
        onFilesScheduled: (List<String>) -> Unit
    ) = LocationRx.subscribeAndLogErrors {
        uploadSessionFilesExcept(context, sessionId, excludedFileName, utility, onFilesScheduled)
    }

    /**
     * Empty folders found during the scan are deleted. Nothing is uploaded when no files remain,
     * and FileUploader is given a null session id.
     */
    private fun uploadOtherSessions(context: Context, sessionId: String?, transferUtility: TransferUtility, action: (List<String>) -> Unit) =
            findSessionFiles(context, true, sessionId).takeIf { it.isNotEmpty() }?.let { files ->
                FileUploader.uploadFiles(transferUtility, files, null, action)
            }

    // Collects the files of every session folder except the current one, optionally removing empty folders.
    private fun findSessionFiles(context: Context, deleteEmptyFolders: Boolean, currentSessionId: String?) =
            context.getOrCreateFolder("Meerkat", false)?.listFiles(FileFilter { file ->
                isOtherSession(currentSessionId, file)
            })?.flatMap { folder ->
                (folder.listFiles()
                        ?.takeIf { it.isNotEmpty() }
                        ?.toList() ?: if (deleteEmptyFolders) {
                    // Any deletion failure is swallowed by runCatching, and File.delete only
                    // succeeds on an empty directory.
                    GeofenceTracker.logger.i("Deleting empty session folder ${folder.absolutePath}")
                    runCatching {
                        folder.delete()
                    }
                    emptyList()
                } else {
                    emptyList()
                }).toList()
            } ?: emptyList()

    @Suppress("SameParameterValue")
    private fun uploadSessionFilesExcept(
            context: Context,
            sessionId: String,
            exceptedFile: String,
            transferUtility: TransferUtility,
            action: (List<String>) -> Unit
    ) =
            context.getOrCreateFolder("Meerkat/$sessionId", false)?.listFiles()?.takeIf { it.isNotEmpty() }?.let {
                // An empty excepted name uploads every file. Otherwise, files with exactly that
                // name are dropped, so excluding log.txt from [log.txt, a.gpx] leaves [a.gpx].
                val files = if (exceptedFile.isEmpty()) {
                    it.toList()
                } else {
                    it.filterNot { file ->
                        file.name == exceptedFile
                    }
                }
                FileUploader.uploadFiles(transferUtility, files, sessionId, action)
            }

    private fun uploadSessionFile(
            context: Context,
            sessionId: String,
            transferUtility: TransferUtility,
            fileExtension: String,
            action: (List<String>) -> Unit
    ) {
        // The file is passed on whether or not it exists in the folder, and only a missing session
        // folder stops the call.
        context.getOrCreateFolder("Meerkat/$sessionId", false)?.let { dir ->
            FileUploader.uploadFiles(transferUtility, listOf(File(dir, fileExtension)), sessionId, action)
        }
    }

    /**
     * Plain files and the current session's folder are kept out of the scan.
     */
    private fun isOtherSession(currentSessionId: String?, it: File) =
            it.isDirectory && it.exists() && it.name != currentSessionId

    /**
     * Returns Unix time in whole seconds as text, so 1700000123456 ms gives "1700000123".
     */
    fun getCurrentTimestamp() = System.currentTimeMillis().div(1000L).toString()
}
