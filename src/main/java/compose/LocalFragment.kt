package compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment

/**
 * The fragment that hosts the composition ([ComposeFragment] provides itself).
 */
val LocalFragment = staticCompositionLocalOf<Fragment?> { null }
