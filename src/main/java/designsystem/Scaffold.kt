package designsystem

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * The frame of a Compose screen hosted by a fragment: the app's theme over its background.
 */
@Composable
fun Scaffold(content: @Composable () -> Unit) {
    AppTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
            content()
        }
    }
}
