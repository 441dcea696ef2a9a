package app.teams.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.button.AppButtonDefaults
import app.wiring.errorDetails

// Displays a loading spinner, or an error with a retry button if throwable is provided, by default
// it will show a retry button if it is a retryable error type. You can bypass this and force retry
// functionality to appear by setting isRetry to true.
@Composable
fun LoadingBlock(
    modifier: Modifier = Modifier,
    throwable: Throwable? = null,
    onRetry: () -> Unit = {},
    isRetry: Boolean = false,
    content: @Composable () -> Unit = {
        Box(
            modifier = modifier
                .heightIn(min = 50.dp)
                .fillMaxWidth(),
        ) {
            // The test tag lets UI tests find the spinner.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("loadingSpinner"),
            )
        }
    },
) {
    // A throwable takes precedence. When it is present, content is never shown, even if the caller
    // supplied it.
    if (throwable != null) {
        val errorDetails = errorDetails(throwable)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(errorDetails.message)
            // isRetry can only add the button. If errorDetails reports a retryable error, the
            // button appears even when isRetry is false.
            if (errorDetails.canRetry || isRetry) {
                OutlinedButton(
                    onClick = onRetry,
                    colors = AppButtonDefaults.outlinedButtonColors(),
                    content = LoadingBlockSingletons.button1,
                )
            }
        }
    } else content()
}
