package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.crew.R

/** Asks before a step that can't be undone: confirming runs it, cancelling or dismissing closes the dialog. */
@Composable
fun invokeConfirmationDialog(title: String, message: String, onDismissed: () -> Unit, onConfirmed: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissed,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirmed) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismissed) { Text(stringResource(R.string.action_cancel)) } },
    )
}
