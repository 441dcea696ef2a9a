/*
 * Holds the changes entry point's title, icon and button label as composable lambda values, so
 * callers can pass them into other composables. Texts are resolved from ChangesStrings.
 */
package app.timesummary.changes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import timesummary.ChangesStrings
import ui.text

internal object ReviewHourChangesComposables {
    val titleComposable: @Composable () -> Unit = {
        Text(stringResource(ChangesStrings.title))
    }

    /**
     * The icon's content description comes from a string resource, for accessibility services.
     */
    val iconComposable: @Composable () -> Unit = {
        Icon(
            r0.a_2.a(q0.a_2.a_3.a_4.a),
            contentDescription = stringResource(ChangesStrings.iconDescription),
        )
    }

    val buttonContentComposable: @Composable RowScope.() -> Unit = {
        Text(ChangesStrings.buttonText.text())
    }
}
