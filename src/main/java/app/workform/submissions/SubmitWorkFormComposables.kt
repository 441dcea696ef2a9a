/*
 * Builds the submit-work-form screen from three nested composable lambdas. The host provides the
 * screen tracker and analytics from the application's component, the body wraps the content in the
 * design-system scaffold, and the content renders the form.
 */
package app.workform.submissions

import analytics.compose.LocalAnalytics as localAnalytics
import analytics.compose.LocalScreenTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import designsystem.Scaffold as AppContainer
import app.jalbefen.compose.submitWorkFormContent
import com.elvotec.core.BaseApp

object SubmitWorkFormComposables {

    val submitWorkFormContentLambda: @Composable () -> Unit = {
        submitWorkFormContent()
    }
    val submitWorkFormBodyLambda: @Composable () -> Unit = {
        AppContainer { submitWorkFormContentLambda() }
    }

    val submitWorkFormHostLambda: @Composable () -> Unit = {
        val screenTracker = LocalContext.current.applicationContext
            .let { (it as BaseApp).component().cacheStore }
        val analytics = LocalContext.current.applicationContext
            .let { (it as BaseApp).component().localStore }
        CompositionLocalProvider(
            LocalScreenTracker provides screenTracker,
            localAnalytics provides analytics
        ) {
            // Only content composed inside this provider block sees these values.
            submitWorkFormBodyLambda()
        }
    }
}
