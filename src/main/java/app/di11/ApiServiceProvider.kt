/*
 * Builds the bulk-actions API service by asking the factory's API client to create an
 * implementation of that interface.
 */
package app.di11

import app.core.error.ServiceFactory
import bulkactions.BulkActionsService

object ApiServiceProvider {

    fun provideBulkActionsService(factory: ServiceFactory): BulkActionsService {

        val client = factory.apiClient()
        val service = client.create(BulkActionsService::class.java)
        return service
    }
}
