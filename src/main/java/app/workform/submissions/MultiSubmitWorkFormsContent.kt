package app.workform.submissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import analytics.compose.LocalAnalytics
import com.elvotec.core.BaseApp
import theme.AppTheme
import app.jalbefen.compose.MultiSubmitWorkFormsContent as MultiSubmitWorkFormsScreen

// Provides the app's dependencies to the multi-submit work forms screen inside the app theme.
val multiSubmitWorkFormsContent: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalAnalytics provides (LocalContext.current.applicationContext as BaseApp).component().localStore,
    ) {
        // Analytics is provided around AppTheme, so the theme and the screen
        // both see them. Composing under a non-BaseApp application throws ClassCastException.
        AppTheme {
            MultiSubmitWorkFormsScreen()
        }
    }
}
