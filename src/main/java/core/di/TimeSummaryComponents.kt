/*
 * Builds the time-summary trigger and its handler by hand. createHandler combines the launcher,
 * the summary fetch, the feature checker and the dispatchers, and createTrigger then takes that
 * handler, so the handler has to be built first.
 */
package core.di

import android.app.Application
import app.coroutines.AppCoroutineDispatchers
import app.feature.FeatureChecker as EmployeeCache
import app.holders.Trigger
import app.work.Executable

interface TimeSummaryComponents {

    companion object Factory {

        fun createTrigger(
            app: Application,
            handler: TimeSummaryTriggerHandler,
            flagCheck: FeatureToggle,
            triggerIgnoreContainer: ItemListSource,
        ): Trigger {
            return TimeSummaryFragmentTrigger(app, handler, flagCheck, triggerIgnoreContainer)
        }

        fun createHandler(
            launcher: Refreshable,
            getSignOffSummary: Executable<app.work.SignOffSummary>,
            dispatchers: AppCoroutineDispatchers,
            featureValidator: EmployeeCache,
        ): TimeSummaryTriggerHandler {
            // The argument order differs from this method's order: the constructor takes
            // featureValidator before dispatchers.
            return TimeSummaryTriggerHandler(launcher, getSignOffSummary, featureValidator, dispatchers)
        }
    }
}
