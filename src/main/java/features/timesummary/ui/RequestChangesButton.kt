/*
 * Text button for requesting changes. When readOnly is true it is disabled and shows the
 * changes-requested label; otherwise it shows the request-changes label and calls onClick.
 */
package features.timesummary.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import strings.ChangesStrings

@Composable
fun RequestChangesButton(
    onClick: () -> Unit,
    readOnly: Boolean,
    modifier: Modifier = Modifier,
) {
    TextButton(
        onClick = onClick, modifier = modifier,
        enabled = !readOnly,
        colors = ButtonDefaults.textButtonColors(),
    ) {
        // The label's string resource is chosen by readOnly alone.
        val text = if (readOnly) {
            ChangesStrings.changesRequested
        } else {
            ChangesStrings.requestChanges
        }
        Text(text = stringResource(text))
    }
}
