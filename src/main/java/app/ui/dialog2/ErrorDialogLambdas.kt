/*
 * Supplies shared button-label content for an error dialog: a retry label and a close label.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.crew.R

internal object ErrorDialogLambdas {
    /**
     * Uppercases localized text when composed, leaving the resource in normal case.
     */
    val errorButtonLabel1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.retry).uppercase())
    }

    val errorButtonLabel2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close).uppercase())
    }
}
