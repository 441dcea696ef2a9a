/*
 * Provides row content for a work form library item: an uppercase edit label, a plus icon beside
 * an uppercase add label, and a preview. Both labels have RowScope receivers and use the theme's
 * button typography. The preview renders WorkFormLibraryItem with one sample published form and
 * two empty callbacks.
 */
package app.jalbefen.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import theme.AppTheme
import app.workform.PublishState
import app.workform.WorkForm

internal object WorkFormLibraryItemLambdas {

    internal val labelLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.edit).uppercase(), style = AppTheme.typography.button)
    }

    /**
     * The 8dp start padding keeps the text apart from the icon. uppercase() is applied after the
     * string resource is looked up, so translated text is capitalised as well.
     */
    internal val iconLabelLambda: @Composable (RowScope.() -> Unit) = {
        Icon(painterResource(R.drawable.plus_outline), null)
        Text(
            stringResource(R.string.add).uppercase(),
            Modifier.padding(start = 8.dp),
            style = AppTheme.typography.button
        )
    }

    internal val previewLambda: @Composable () -> Unit = {
        WorkFormLibraryItem(
            item = WorkForm(
                id = 1,
                name = "test",
                description = "test",
                state = PublishState.Published,
                currentVersion = 1,
                workform = "{}",
                submissionsCount = 1,
            ),
            {},
            {}
        )
    }

}
