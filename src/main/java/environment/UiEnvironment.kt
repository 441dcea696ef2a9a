package environment

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/** What the hosting device tells composables about how to draw: dark mode and screen width. */
data class UiEnvironment(val darkTheme: Boolean, val screenWidthDp: Int)

val LocalUiEnvironment = staticCompositionLocalOf { UiEnvironment(darkTheme = false, screenWidthDp = 360) }

@Composable
fun currentUiEnvironment(): UiEnvironment =
    UiEnvironment(isSystemInDarkTheme(), LocalConfiguration.current.screenWidthDp)
