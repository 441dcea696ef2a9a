/*
 * Launches the image picker inside a chooser and turns its activity result into a published
 * ResultState. launchChooser starts the activity for a result under request code 10.
 * handleActivityResult later collects the returned URIs and publishes Empty, Failure or Success.
 */
package app.core.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.callbacks.ActivityResultHandler
import app.permission.state.ResultState
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class SelectImagesRequest :
  ActivityResultHandler("SelectImagesRequest") {

  companion object {
    private const val REQUEST_CODE_SELECT_IMAGES = 10
  }

  override fun handleActivityResult(activity: Activity, resultCode: Int, data: Intent?) {
    // A cancelled or failed pick publishes Empty, not Failure.
    if (resultCode != Activity.RESULT_OK) {
      this.publish(ResultState.Empty)
    } else {
      val uris = mutableListOf<Uri>()

      val clipData = data?.clipData

      when {
        // Multiple selections arrive as clip data and a single pick arrives as the intent's data
        // URI, so clip data is checked first.
        clipData != null -> {
          for (index in 0 until clipData.itemCount) {
            clipData
                .getItemAt(index)
                .uri
                .let { uri -> uris.add(uri) }
          }
        }
        data != null -> {
          data
              .data
              ?.let { uri -> uris.add(uri) }
        }
      }
      // An OK result that carries no URIs is treated as a failure.
      if (uris.isEmpty()) {
        this.publish(ResultState.Failure(IllegalArgumentException("No images found")))
      } else {
        this.publish(ResultState.Success(uris, activity))
      }
    }
  }

  fun launchChooser(activity: Activity, titleId: Int, allowMultiSelection: Boolean = false) {
    // ImageOnly limits the picker to images in both single and multiple selection modes.
    val cameraIntent =
      (if (allowMultiSelection) {
        ActivityResultContracts.PickMultipleVisualMedia()
      } else {
        ActivityResultContracts.PickVisualMedia()
      })
        .createIntent(activity, PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    Intent.createChooser(
        cameraIntent, activity.getString(titleId)
      )
      .let { activity.startActivityForResult(it, REQUEST_CODE_SELECT_IMAGES) }
  }
}
