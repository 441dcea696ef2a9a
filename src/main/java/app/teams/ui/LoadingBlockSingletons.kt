/*
 * Keeps composable lambdas as properties of a singleton object, so each lambda is created once and
 * the same instance is reused. content1 and content3 render LoadingBlock 480 dp wide in its
 * spinner and error states. content2 and content4 place those inside a Surface coloured from
 * AppTheme. button1 supplies the label of LoadingBlock's retry button.
 */
package app.teams.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import resources.AppIcons

// Shared composable lambdas for LoadingBlock.
object LoadingBlockSingletons {
    val content1: @Composable () -> Unit = {
        LoadingBlock(Modifier.width(480.dp).height(64.dp))
    }

    val content2: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.surface,
            content = content1,
        )
    }

    /**
     * A bare Exception() selects the error branch, and because isRetry is left false, errorDetails
     * alone decides whether the retry button appears.
     */
    val content3: @Composable () -> Unit = {
        LoadingBlock(
            modifier = Modifier.width(480.dp).heightIn(min = 64.dp),
            throwable = Exception(),
        )
    }

    val content4: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.surface,
            content = content3,
        )
    }

    val button1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppIcons.retry))
    }

    val button2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(AppIcons.secondaryAction))
    }
}
