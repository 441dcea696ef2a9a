/*
 * Launches the device camera so it writes a photo into a new temporary JPEG file, then reports the
 * outcome through the inherited publish. launchCamera creates the file, keeps its path in
 * photoPath and starts the capture activity. handleActivityResult must run afterwards and uses up
 * that path. When requestCode equals Activity.RESULT_CANCELED, it deletes the file and publishes
 * Empty. Otherwise it adds the file to the media store and publishes Success. Any failure while
 * launching is logged, can be shown as a toast, and is published as Failure.
 */
package app.core.device

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import app.callbacks.ActivityResultHandler
import app.permission.state.MediaType
import app.permission.state.ResultState
import com.elvotec.crew.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This class is used to launch the camera to take photos from any Activity.
 */
class TakePhotoRequest(
    private val mediaFileProvider: FileProviderHelper,
) : ActivityResultHandler("TakePhotoRequest") {

    /**
     * Set only after the file and intent are ready, and cleared once a result is handled. A result
     * that arrives with no pending path publishes nothing.
     */
    private var photoPath: String? = null

    fun launchCamera(activity: Activity, showErrorToast: Boolean = true) {
        try {
            // require throws IllegalArgumentException, which the catch below handles like any
            // other error, so a device without a camera ends in a Failure result.
            require(activity.hasCamera()) { "Device cannot take photos" }

            val photoDir = mediaFileProvider.getMediaDirectory(MediaType.Images)
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            // createTempFile adds random characters after the prefix, so two photos taken in the
            // same second still get separate files.
            val photoFile: File = File.createTempFile("JPEG_${timeStamp}_", ".jpg", photoDir)
            val photoUri = mediaFileProvider.getUriForFile(photoFile)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            photoPath = photoFile.absolutePath
            activity.startActivityForResult(takePictureIntent, REQUEST_CAM_IMG)
        } catch (e: Throwable) {
            timber.log.Timber.tag("TakePhotoRequest").d(e)

            if (showErrorToast) {
                Toast.makeText(activity, R.string.general_imageNotTaken, Toast.LENGTH_LONG).show()
            }
            publish(ResultState.Failure(e))
        }
    }

    override fun handleActivityResult(activity: Activity, requestCode: Int, intent: Intent?) {
        if (requestCode == Activity.RESULT_CANCELED) {
            photoPath?.let { File(it).delete() }
            photoPath = null
            publish(ResultState.Empty)
            return
        }

        photoPath?.let {
            val photoFile = File(it)
            // The published Uri is a plain file Uri built from the local path, not the provider
            // Uri that was handed to the camera.
            val photoUri = Uri.fromFile(photoFile)
            photoPath = null

            // Make the new photo visible to the media store
            MediaScannerConnection.scanFile(activity, arrayOf(photoFile.absolutePath), null, null)

            publish(ResultState.Success(photoUri, activity))
        }
    }

    companion object {
        private const val REQUEST_CAM_IMG = 11
    }
}
