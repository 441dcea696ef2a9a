package app.jalbefen.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.jalbefen.R
import kotlinx.serialization.Serializable

/** An attachment the page is told to drop: its file id and the question it answers. */
@Serializable
data class CheckListState(val fileId: String, val questionName: String)

/** Some attachments failed to upload: upload them again or go on without them. */
@Composable
fun showUploadErrorAlert(onRetryUploads: () -> Unit, onDiscardUploads: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.attachments_upload_failed_title)) },
        text = { Text(stringResource(R.string.attachments_upload_failed_message)) },
        confirmButton = { TextButton(onClick = onRetryUploads) { Text(stringResource(R.string.attachments_upload).uppercase()) } },
        dismissButton = { TextButton(onClick = onDiscardUploads) { Text(stringResource(R.string.cancel).uppercase()) } },
    )
}

/** The form is sent once its attachments are uploaded: [progress] percent so far. */
@Composable
fun showUploadProgressAlert(progress: Int) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.attachments_uploading_title)) },
        text = { LinearProgressIndicator(progress = { progress / 100f }) },
        confirmButton = {},
    )
}
