package app.di2

import app.analytics3.FirebaseTracker
import app.cache.AnalyticsTracker
import app.cache.ErrorDetailsResolver
import app.di.providers.AppScreenTracker
import app.tracking.ScreenTracker
import app.wiring.ErrorMessageResolver

/**
 * What every screen's base takes from the component: error texts, screen and event tracking.
 */
class BasesGraph(component: AppComponent) : AreaGraph(component) {

    val errorDetailsResolver: ErrorDetailsResolver by lazy { ErrorMessageResolver(component.app) }

    val screenTracker: ScreenTracker by lazy { AppScreenTracker() }

    val analyticsTracker: AnalyticsTracker by lazy { FirebaseTracker() }
}
