/*
 * Keeps composable lambdas as object properties, so each is built once and reused: an icon, a
 * button label, and two TeamActionPicker previews, each with a host that wraps it in a themed
 * Surface.
 */
package app.navigation.action

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.workforce.model2.Team
import resources.R
import s0.g_2
import theme.AppTheme

internal object TeamActionPickerSingletons {

    /**
     * The image comes from g_2.a applied to the default icon set; the description is read from
     * resources at composition.
     */
    val `pickerIconLambda`: @Composable () -> Unit = {
        Icon(
            imageVector = g_2.a(Icons.Default),
            contentDescription = stringResource(R.string.payroll__payroll__payroll),
        )
    }

    /**
     * The RowScope receiver lets this be passed where Row-scoped content is expected.
     */
    val `pickerTextButtonLambda`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.options__actions__title),
            style = AppTheme.typography.button,
        )
    }

    /**
     * Sample team with a fixed id and name and fixed counts; every callback is empty.
     */
    val `pickerTeamPreviewLambda`: @Composable () -> Unit = {
        TeamActionPicker(
            team = Team(
                id = 1,
                name = "Plumbers",
            ),
            clockedInTotal = 16,
            teamSize = 12,
            onClickEditWrite = { },
            onDismiss = { },
            onSelect = { _, _ -> },
        )
    }

    /**
     * Surface supplies the theme background behind the preview.
     */
    val `pickerTeamPreviewHostLambda`: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.background,
        ) {
            pickerTeamPreviewLambda()
        }
    }

    /**
     * Same as the preview above, but built from Team.empty().
     */
    val `pickerEmptyTeamPreviewLambda`: @Composable () -> Unit = {
        TeamActionPicker(
            team = Team.empty(),
            clockedInTotal = 16,
            teamSize = 12,
            onClickEditWrite = { },
            onDismiss = { },
            onSelect = { _, _ -> },
        )
    }

    val `pickerEmptyTeamPreviewHostLambda`: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.background,
        ) {
            pickerEmptyTeamPreviewLambda()
        }
    }
}
