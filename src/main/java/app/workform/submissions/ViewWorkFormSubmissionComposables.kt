/*
 * Builds the view-submission screen from three nested composable lambdas. The host provides the
 * screen tracker and analytics locals from the application's component, the body places the
 * content inside the design-system scaffold, and the content shows the submission.
 */
package app.workform.submissions

import analytics.compose.LocalAnalytics as localAnalytics
import analytics.compose.LocalScreenTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import designsystem.Scaffold as AppContainer
import app.jalbefen.compose.ViewWorkFormSubmissionContent
import com.elvotec.core.BaseApp

object ViewWorkFormSubmissionComposables {

    val viewSubmissionContentLambda: @Composable () -> Unit = {
        ViewWorkFormSubmissionContent()
    }
    val viewSubmissionBodyLambda: @Composable () -> Unit = {
        AppContainer { viewSubmissionContentLambda() }
    }

    val viewSubmissionHostLambda: @Composable () -> Unit = {
        val screenTracker = LocalContext.current.applicationContext
            .let { (it as BaseApp).component().cacheStore }
        val analytics = LocalContext.current.applicationContext
            .let { (it as BaseApp).component().localStore }
        CompositionLocalProvider(
            LocalScreenTracker provides screenTracker,
            localAnalytics provides analytics
        ) {
            // Only the body composed inside this provider sees these values.
            viewSubmissionBodyLambda()
        }
    }
}
