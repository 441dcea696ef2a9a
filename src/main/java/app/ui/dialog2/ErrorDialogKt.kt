/*
 * Renders errors either inline or as a modal dialog. ErrorBlock and the Throwable-based
 * ErrorDialog both read the title, message and retryability from errorDetails, while the
 * String-based ErrorDialog wraps plain text into composable slots. Both of those overloads funnel
 * into the slot-based ErrorDialog, which alone builds the AlertDialog and fills any missing title
 * or message with generic string resources. Retry is offered only when a retry callback reaches
 * that final overload.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elvotec.crew.R
import theme.AppTheme
import app.ui.button.AppButtonDefaults
import app.wiring.errorDetails
import java.util.Locale

@Composable
fun ErrorBlock(error: Throwable, modifier: Modifier = Modifier, canRetry: Boolean = false, onRetry: () -> Unit) {
    Column(modifier = modifier
        .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val details = errorDetails(error)
        Text(text = details.message, textAlign = TextAlign.Center)
        // The retry button appears if either the error itself or the caller allows it, so canRetry
        // = true shows it even when errorDetails reports false, but a false canRetry cannot hide a
        // retryable error's button.
        if (details.canRetry || canRetry) {
            Spacer(modifier = Modifier
                .height(8.dp))
            TextButton(onClick = onRetry, colors = AppButtonDefaults.textButtonColors(), content = ErrorDialogLambdas.errorButtonLabel1)
        }
    }
}

@Composable
fun ErrorDialog(title: String? = null, message: String? = null, onRetry: (() -> Unit)? = null, onDismiss: () -> Unit) {
    // A null title stays null rather than becoming an empty Text, which lets the slot overload
    // fall back to the generic title.
    val titleContent: (@Composable () -> Unit)? = title?.let { { Text(text = it) } }
    val messageContent: (@Composable () -> Unit)? = message?.let { { Text(text = it) } }
    ErrorDialog(title = titleContent, message = messageContent, onRetry = onRetry, onDismiss = onDismiss)
}

@Composable
fun ErrorDialog(error: Throwable, onRetry: (() -> Unit)? = null, onDismiss: () -> Unit) {
    val details = errorDetails(error)
    // When errorDetails says the error is not retryable, the supplied onRetry is dropped, so the
    // dialog shows Close instead of Retry.
    ErrorDialog(title = { Text(text = details.title) }, message = { Text(text = details.message) }, onRetry = if (details.canRetry) {
        onRetry
    } else {
        null
    }, onDismiss = onDismiss)
}

@Composable
fun ErrorDialog(title: (@Composable () -> Unit)? = null, message: (@Composable () -> Unit)? = null, onRetry: (() -> Unit)? = null, onDismiss: () -> Unit) {
    AlertDialog(onDismissRequest = { onDismiss() }, confirmButton = {
        // Without a retry action the confirm button just dismisses the dialog.
        TextButton(onClick = {
            if (onRetry != null) {
                onRetry()
            } else {
                onDismiss()
            }
        }) {
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            Text(text = stringResource(if (onRetry != null) R.string.retry else R.string.close).uppercase(Locale.ROOT))
        }
    }, modifier = Modifier
        .fillMaxWidth(), dismissButton = {
        TextButton(onClick = { onDismiss() }, content = ErrorDialogLambdas.errorButtonLabel2)
    }, title = {
        ProvideTextStyle(value = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)) {
            // The bold weight comes from ProvideTextStyle, so it applies both to a caller's title
            // slot and to the fallback text.
            title?.invoke() ?: Text(text = stringResource(R.string.error_generic_title))
        }
    }, text = {
        message?.invoke() ?: Text(text = stringResource(R.string.error_generic_message))
    }, shape = AppTheme.shapes.dialog, tonalElevation = 0.dp)
}
