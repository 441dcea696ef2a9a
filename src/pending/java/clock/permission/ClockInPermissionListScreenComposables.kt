/*
 * Defines two composable label lambdas, for the skip and continue strings, each uppercasing the
 * text h_2.b returns before handing it to G1_2.b.
 */
package clock.permission

import androidx.compose.runtime.Composable
import b0.m0_2
import n1.h_2
import v0.G1_2

internal object ClockInPermissionListScreenComposables {

    internal val textButtonLabel: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(
                    StringIds.skip
                ).uppercase(),
            )
        }

    internal val buttonLabel: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(
                    StringIds.continue_
                ).uppercase(),
            )
        }
}
