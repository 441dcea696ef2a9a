/*
 * Shared composable lambdas for the correction UI; each resolves its ChangesStrings entry only
 * when composed, never when the object is created.
 */
package app.changes

import androidx.compose.runtime.Composable
import app.resources.ChangesStrings
import app.text.textResource
import b0.m0_2
import n1.stringResource
import v0.Icon
import v0.Text

object RequestCorrectionSingletons {

    val label: @Composable () -> Unit = {
        Text(text = stringResource(ChangesStrings.text))
    }

    val iconContent: @Composable () -> Unit = {
        Icon(r0.a_2.a(q0.a_2.a_3.a.a()), contentDescription = stringResource(ChangesStrings.contentDescription))
    }

    /**
     * Runs with an m0_2 receiver and uses textResource, unlike the other two lambdas.
     */
    val appButtonIcon: @Composable m0_2.() -> Unit = {
        Text(text = textResource(ChangesStrings.buttonText))
    }
}
