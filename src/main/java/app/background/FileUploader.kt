/*
 * Starts S3 uploads for local files through an AWS TransferUtility and deletes each local file
 * once its transfer completes. uploadFiles passes the list to the private startUploads extension.
 * That extension skips missing files and directories, builds a key for each file and attaches a
 * listener to each transfer. It then calls onNewFiles once with every folder-relative name it
 * queued. The listener's error path uses isNetworkError, which walks an exception's cause chain,
 * to log network failures separately from other failures.
 */
package app.background

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import app.logging.GeofenceTracker.logger
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object FileUploader {

    fun isNetworkError(e: Exception): Boolean = e.hasNetworkCause()

    fun uploadFiles(utility: TransferUtility,
                    files: List<File>,
                    folder: String?,
                    onNewFiles: (List<String>) -> Unit
    ) {
        utility.startUploads(files, folder, onNewFiles)
    }

    // Walks the cause chain looking for a network-related exception
    private fun Exception.hasNetworkCause(): Boolean {
        var throwable: Throwable? = this
        // Returns true as soon as this exception or any of its causes is a ConnectException,
        // SocketException, UnknownHostException or SocketTimeoutException. Reaching the end of the
        // chain, where cause is null, returns false.
        while (throwable !is ConnectException) {
            if (throwable is SocketException) break
            if (throwable is UnknownHostException) break
            if (throwable is SocketTimeoutException) break
            throwable = throwable?.cause ?: return false
        }
        return true
    }

    private fun TransferUtility.startUploads(
        files: List<File>,
        folder: String?,
        onNewFiles: (List<String>) -> Unit
    ) {
        val newFiles: MutableList<String> = mutableListOf()
        files.forEach { file ->
            if (!file.exists()) return@forEach
            if (file.isDirectory) return@forEach
            // An explicit folder takes priority over the file's parent directory name, and a file
            // with no parent is skipped. Example: with folder null, /data/logs/abc/trip.txt gives
            // folder abc, key sessions/abc/trip.txt and listed name abc/trip.txt.
            val folderName = folder ?: file.parentFile?.name ?: return@forEach
            val uploadObserver = upload(
                "sessions/${folderName}/${file.name}",
                file
            )
            newFiles.add("$folderName/${file.name}")
            uploadObserver.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    if (state == TransferState.COMPLETED) {
                        logger.i("${file.absolutePath} uploaded successfully")
                        try {
                            file.delete()
                        } catch (e: Throwable) {
                            logger.e(e, "${file.absolutePath} could not be deleted")
                        }
                    }
                }
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                }
                override fun onError(id: Int, ex: Exception) {
                    if (isNetworkError(ex)) {
                        logger.w("${file.absolutePath} upload failed due to network: ${ex.message}")
                    } else {
                        logger.w("${file.absolutePath} upload failed: ${ex.message}")
                    }
                }
            })
        }
        // Runs right after the uploads are queued, not after they finish, and is not called at all
        // when no file qualified.
        if (newFiles.isNotEmpty()) {
            onNewFiles(newFiles)
        }
    }
}
