/*
 * Holds composable label lambdas that are built once and reused: one plain text and two labels
 * inside a RowScope whose cancel and ok strings are upper-cased.
 */
package allocation.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object DurationPickerSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.week_interval))
    }
    val lambda2: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.cancel).uppercase())
    }
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.ok).uppercase())
    }
}
