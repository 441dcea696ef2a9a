/*
 * Holds two fixed composable lambdas, each showing one localized string: a plain title text and a
 * second text for a RowScope slot.
 */
package teamtime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

/** Composable lambdas shared by the filter-by-status screen. */
internal object ComposableSingletonsFilterByStatusScreenKt {
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.filter_by_status_title)
        )
    }

    /**
     * The RowScope receiver means this can only be invoked as content of a row-scoped slot, such
     * as a button.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.filter_by_status_action)
        )
    }
}
