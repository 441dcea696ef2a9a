/*
 * Holds two composable lambdas with an m0_2 receiver in one object, each built once and passing
 * one web view label from Strings through h_2.b into G1_2.b.
 */
package app.jalbefen.compose

import androidx.compose.runtime.Composable
import b0.m0_2
import n1.h_2
import resources.Strings
import v0.G1_2

/** Shared composable content lambdas of the work form web view. */
internal object WorkFormWebViewSingletons {

    val lambda1: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(Strings.webViewButtonLabel),
            )
        }

    val lambda2: @Composable m0_2.() -> Unit =
        {
            G1_2.b(
                h_2.b(Strings.webViewTextButtonLabel),
            )
        }
}
