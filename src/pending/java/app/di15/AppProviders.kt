package app.di15

import app.access.Feature
import api.WorkFormApi
import app.paging.JalbeFenEnabledProvider
import app.workform.submissions.JalbeFenNavigator
import app.workform.submissions.JalbeFenView
import app.core.error.ServiceFactory
import app.auth.storage.OrgFeaturesCache

object AppProviders {
    /**
     * Returns the same navigator instance, exposed under its JalbeFenView type.
     */
    fun provideNavigator(appNavigator: JalbeFenNavigator): JalbeFenView = appNavigator

    fun provideJalbeFenEnabled(featuresCache: OrgFeaturesCache): JalbeFenEnabledProvider =
        object : JalbeFenEnabledProvider {
            // The cache is read on every call, so a feature change applies without rebuilding this
            // provider.
            override suspend fun isEnabled(): Boolean = featuresCache.isEnabled(Feature.WORK_FORMS)
        }

    fun provideWorkFormService(factory: ServiceFactory): WorkFormApi =
        factory.serviceBuilder().create(WorkFormApi::class.java)
}
