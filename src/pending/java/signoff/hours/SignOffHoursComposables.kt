/*
 * Holds reusable composable lambdas: one padded content slot and three RowScope button-content
 * slots, each passing a different label to G1_2.b.
 */
package signoff.hours

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import b0.o0_2
import resources.ChangesStrings
import v0.G1_2
import v0.m_2

object SignOffHoursComposables {
    val paddedContent: @Composable () -> Unit = {
        o0_2.a(r.u(Modifier, m_2.a.m()))
    }

    val skipButtonContent: @Composable RowScope.() -> Unit = {
        G1_2.b("Skip")
    }

    val textButtonContent: @Composable RowScope.() -> Unit = {
        G1_2.b(stringResource(ChangesStrings.textButtonLabel))
    }

    /**
     * The label is uppercased after lookup, so its displayed casing does not depend on the
     * resource text.
     */
    val appButtonContent: @Composable RowScope.() -> Unit = {
        G1_2.b(stringResource(ChangesStrings.appButtonLabel).uppercase())
    }
}
