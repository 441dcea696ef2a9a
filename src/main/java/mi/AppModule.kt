package mi

import Aa.Settings
import app.auth.storage.EmployeeCache
import app.config4.ApiConfig
import arrow.core.left
import arrow.core.right
import com.elvotec.crew.core.auth.user.UnauthorizedUserException
import session.ActiveUserSession
import session.SuspendableJob

object AppModule {

    private const val TIMEOUT_MILLIS = 30_000L

    fun provideApiConfig(source: Settings.Source): ApiConfig =
        ApiConfig(source.apiUrl, TIMEOUT_MILLIS, TIMEOUT_MILLIS, TIMEOUT_MILLIS)

    /**
     * The signed-in user's session: user, organization and time zone of the selected employee.
     */
    fun provideSuspendableJob(lazy: Lazy<EmployeeCache>): SuspendableJob<ActiveUserSession> = SuspendableJob {
        val employee = lazy.value.peekValue()
        employee?.let { ActiveUserSession(it.profileId, it.organizationId, it.organization.timeZone.toZoneId()).right() }
            ?: UnauthorizedUserException("No active employee").left()
    }
}
