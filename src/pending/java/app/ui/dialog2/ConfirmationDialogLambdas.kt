/*
 * Provides the confirm and dismiss button labels used by ConfirmationDialogFrame, both read from
 * LogEntryBaseModel resource ids and uppercased, plus sample content stacking two dialogs.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.LogEntryBaseModel

internal object ConfirmationDialogLambdas {
    val confirmButtonLabel1: @Composable RowScope.() -> Unit = {
        Text(stringResource(LogEntryBaseModel.confirmButtonLabel1).uppercase())
    }

    val confirmButtonLabel2: @Composable RowScope.() -> Unit = {
        Text(stringResource(LogEntryBaseModel.confirmButtonLabel2).uppercase())
    }

    // Sample content: one dialog with a message and one without.
    val dialogBody = @Composable {
        // Neither dialog passes callbacks, so their buttons and outside taps do nothing.
        Column {
            ConfirmationDialog(
                contextualTitle = stringResource(LogEntryBaseModel.title),
                message = stringResource(LogEntryBaseModel.message),
            )
            ConfirmationDialog(
                contextualTitle = stringResource(LogEntryBaseModel.title)
            )
        }
    }
}
