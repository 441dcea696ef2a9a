/*
 * Builds a confirmation alert dialog from either plain strings or composable slots.
 * ConfirmationDialog wraps the title and optional message in Text and hands them to
 * ConfirmationDialogFrame, which lays out a full-width AlertDialog. Its confirm button runs
 * onConfirm and then onDismiss, while the dismiss button and an outside dismissal run only
 * onDismiss.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun ConfirmationDialog(
    contextualTitle: String,
    message: String? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // A null message becomes a null body, so the frame leaves out the text slot entirely.
    ConfirmationDialogFrame(
        title = { Text(contextualTitle) },
        body = message?.let { { Text(it) } },
        onDismiss = onDismiss,
        onConfirm = onConfirm,
    )
}

@Composable
fun ConfirmationDialogFrame(
    title: @Composable () -> Unit,
    body: (@Composable () -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        modifier = Modifier.fillMaxWidth(),
        confirmButton = {
            TextButton(
                onClick = {
                    // Confirming also closes the dialog.
                    onConfirm?.invoke()
                    onDismiss?.invoke()
                },
                content = ConfirmationDialogLambdas.confirmButtonLabel1
            )
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss?.invoke() },
                content = ConfirmationDialogLambdas.confirmButtonLabel2
            )
        },
        title = {
            ProvideTextStyle(AppTheme.typography.title.copy(fontWeight = w1.q_2.b.a())) {
                // The title slot is drawn inside the provided title style, so caller text picks it
                // up unless it sets its own style.
                title()
            }
        },
        text = body?.let { { it() } },
        shape = AppTheme.shapes.dialog,
        tonalElevation = 0.dp,
    )
}
