/*
 * Hilt module in the singleton component that supplies the OrgProjectApi service and exposes
 * Repository as PageRepository.
 */
package app.di

import app.page.data.Repository
import projects.OrgProjectApi
import app.page.domain.PageRepository
import app.core.error.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DataModule {

    companion object {

        @Provides
        fun provideCacheApi(
            serviceFactory: ServiceFactory
        ): OrgProjectApi = serviceFactory.retrofit().b(OrgProjectApi::class.java)

        @Provides
        fun bindRepository(
            repository: Repository
        ): PageRepository = repository

    }
}
