/*
 * Keeps fixed composable lambdas in one object, so each is built once and the same instance is
 * handed over on every recomposition. Most of them pass an icon or a text resource to w0_2.b or
 * G1_2.b.
 */
package app.team

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.resources.AppIcons
import b0.m0_2
import n1.h_2
import q0.a_2
import s0.g_2
import s0.k_2
import s0.o_2
import v0.G1_2
import v0.w0_2

object CreateTeamSingletons {
    val topBarIconLambda = @Composable {
        w0_2.b(
            g_2.a(a_2.a.a()),
            h_2.b(AppIcons.iconDescription),
        )
    }

    val titleLambda = @Composable {
        G1_2.b(h_2.b(AppIcons.inputLabel))
    }

    val subtitleLambda = @Composable {
        // Reuses the current style from G1_2.d() with its color at 0.33 alpha, so the placeholder
        // is drawn faded.
        val m3ext = G1_2.d().current
        G1_2.b(
            h_2.b(AppIcons.inputPlaceholder),
            style = m3ext.copy(color = m3ext.color.copy(alpha = 0.33f))
        )
    }

    /**
     * rotationZ of 180f turns the drawn icon upside down without changing its layout bounds.
     */
    val rotatedIconLambda = @Composable {
        w0_2.b(
            o_2.a(a_2.a.a()),
            null,
            Modifier.graphicsLayer { rotationZ = 180f },
        )
    }

    val labelLambda = @Composable {
        G1_2.b(h_2.b(AppIcons.optionLabel))
    }

    val iconLambda = @Composable {
        w0_2.b(
            k_2.a(a_2.a.a()),
            null,
        )
    }

    val buttonIconLambda = @Composable {
        G1_2.b(h_2.b(AppIcons.actionLabel))
    }

    /**
     * Unlike the others, it takes an m0_2 receiver, so it can only be invoked in that scope.
     */
    val buttonLabelLambda: @Composable m0_2.() -> Unit = {
        G1_2.b(h_2.b(AppIcons.buttonLabel))
    }
}
