/*
 * Holds eight fixed composable lambdas for the team time screen, each built from localized text,
 * icons or both. Lambdas with a RowScope receiver must be invoked as row-scoped slot content, such
 * as button content; the others take no receiver. Icons passed a null content description are
 * skipped by accessibility services, while the others carry their own localized description.
 */
package teamtime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.r
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import resources.R

/** Composable lambdas shared by the team time screen. */
internal object ComposableSingletonsTeamTimeScreenKt {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.team_time_button_label),
            textAlign = TextAlign.a()
        )
    }

    val lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.team_time_title)
        )
    }

    /**
     * This icon has a null description and no text beside it, so accessibility services have
     * nothing to announce for it.
     */
    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = s0.t_2.a(Icons.Default),
            contentDescription = null
        )
    }

    /**
     * Unlike lambda3, this icon gets its own localized description, so accessibility services can
     * read it.
     */
    val lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = s0.f_2.a(Icons.Default),
            contentDescription = stringResource(R.string.team_time_icon_description)
        )
    }

    /**
     * Icon, spacer and label sit in one row; the label is held to a single line with no soft wrap,
     * and any excess is handled by the chosen overflow mode.
     */
    val lambda5: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = t0.e_2.a(Icons.c_2),
            contentDescription = null
        )
        Spacer(
            modifier = r.q(Modifier, ButtonDefaults.k())
        )
        Text(
            text = stringResource(R.string.team_time_text_button_label),
            overflow = TextOverflow.c(),
            softWrap = false,
            maxLines = 1
        )
    }

    val lambda6: @Composable () -> Unit = {
        Icon(
            imageVector = s0.g_2.a(Icons.Default),
            contentDescription = stringResource(R.string.team_time_action_icon_description)
        )
    }

    val lambda7: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.team_time_message)
        )
    }

    /**
     * Uses the same icon, spacer and text layout as lambda5, but the label has no line limit or
     * overflow setting, so it can wrap.
     */
    val lambda8: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = s0.a_2.a(Icons.Default),
            contentDescription = null
        )
        Spacer(
            modifier = r.q(Modifier, ButtonDefaults.k())
        )
        Text(
            text = stringResource(R.string.team_time_secondary_button_label)
        )
    }
}
