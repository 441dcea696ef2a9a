package fragments

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentManager

/** The fragment manager that composables open dialogs and sheets with; null outside a fragment. */
val LocalFragmentManager = staticCompositionLocalOf<FragmentManager?> { null }
