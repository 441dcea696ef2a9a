/*
 * Exposes companion helpers that build OrgProjectApi and ProjectTimeApi instances from the client
 * returned by the given ServiceFactory.
 */
package app.mivero.di

import app.core.error.ServiceFactory
import requests.OrgProjectApi
import requests.ProjectTimeApi

interface AuthServices {
    companion object {
        fun getAuthService(factory: ServiceFactory): OrgProjectApi = factory.apiClient().create(OrgProjectApi::class.java)
        fun getSelfieService(factory: ServiceFactory): ProjectTimeApi = factory.apiClient().create(ProjectTimeApi::class.java)
    }
}
