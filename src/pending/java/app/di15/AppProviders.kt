/*
 * Providers for this source set. Each one returns the existing implementation for an interface.
 */
package app.di15

import app.access.Feature
import app.upload.WorkFormApi
import app.paging.WorkFormsEnabledProvider
import app.workform.submissions.WorkFormsNavigator
import app.workform.submissions.WorkFormsView
import app.core.error.ServiceFactory
import app.auth.storage.OrgFeaturesCache

object AppProviders {
    /**
     * The app navigator is returned as-is, typed as the work-forms view.
     */
    fun provideNavigator(appNavigator: WorkFormsNavigator): WorkFormsView = appNavigator

    fun provideWorkFormsEnabled(featuresCache: OrgFeaturesCache): WorkFormsEnabledProvider =
        object : WorkFormsEnabledProvider {
            // Each call checks the cached organization features again, so a change in the cache
            // shows up on the next call.
            override suspend fun isEnabled(): Boolean = featuresCache.isEnabled(Feature.WORK_FORMS)
        }

    /**
     * The API is built by the factory's service builder from the WorkFormApi interface.
     */
    fun provideWorkFormService(factory: ServiceFactory): WorkFormApi =
        factory.serviceBuilder().create(WorkFormApi::class.java)
}
