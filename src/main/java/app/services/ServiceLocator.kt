/*
 * The companion helper builds an OrgWorkDataApi by passing its class to the create method of the
 * factory's API client.
 */
package app.services

import app.core.error.ServiceFactory
import orgapi.OrgWorkDataApi

interface ServiceLocator {

  companion object {
    fun resolveApi(
      factory: ServiceFactory
    ): OrgWorkDataApi =
      factory.apiClient().create(OrgWorkDataApi::class.java)
  }
}
