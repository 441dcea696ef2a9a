/*
 * Keeps composable lambdas as vals of one object, so each is built once when the object
 * initializes and every read returns that same instance. Those with an m0_2 receiver each pass a
 * different submissions label from Strings through h_2.b into G1_2.b. The others call w0_2.b with
 * a value derived from q0.a_2.a.a(), show submissionsText, or do nothing.
 */
package app.jalbefen.compose

import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import b0.m0_2
import n1.h_2
import resources.Strings
import s0.g_2
import s0.l_2
import v0.G1_2
import v0.T0_2
import v0.w0_2

/** Shared composable content lambdas of the work form submissions screen. */
internal object WorkFormSubmissionsContentSingletons {

    val lambda1: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(Strings.submissionsFirstActionLabel),
            )
        }

    val lambda2: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(Strings.submissionsSecondActionLabel),
            )
        }

    val lambda3: @Composable () -> Unit =
        {
            G1_2.b(h_2.b(Strings.submissionsText))
        }

    val lambda4: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(Strings.submissionsThirdActionLabel),
            )
        }

    /**
     * Its body is empty, so invoking it emits nothing.
     */
    val lambda5: @Composable () -> Unit =
        {
        }

    val lambda6: @Composable () -> Unit =
        {
            w0_2.b(
                g_2.a(q0.a_2.a.a()),
                h_2.b(Strings.submissionsIconDescription),
            )
        }

    val lambda7: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(Strings.submissionsFourthActionLabel),
            )
        }

    /**
     * Unlike lambda6, this passes null rather than a description string as the second argument to
     * w0_2.b.
     */
    val lambda8: @Composable () -> Unit =
        {
            w0_2.b(l_2.a(q0.a_2.a.a()), null)
        }

    val lambda9: @Composable () -> Unit =
        {
            w0_2.b(s0.c_2.a(q0.a_2.a.a()), null)
        }

    val lambda10: @Composable c0.d_2.() -> Unit =
        {
            T0_2.a(r.A(r.f(androidx.compose.ui.d_2.a_6), L0.c_2.a.e()))
        }
}
