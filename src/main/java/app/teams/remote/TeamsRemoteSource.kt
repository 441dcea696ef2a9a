/*
 * Wraps the client taken from the injected factory to call organization endpoints for employee
 * groups and workers. Each call returns Outcome.Success with the decoded body, or Unit for the
 * post, and Outcome.Failure holding any thrown error.
 */
package app.teams.remote

import app.client.ApiClient as KtorFactory
import app.outcome.Outcome
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import serial.ClockStatus
import serial.QueryFilters
import serial.addFilterParam
import teams.data.model.CreateTeamRequest
import teams.data.model.EmployeeGroup
import teams.data.model.MyWorkersResponse
import teams.domain.ApiClient
import teams.domain.TeamId

class TeamsRemoteSource(
  ktorFactory: KtorFactory
) : ApiClient {
  private val client = ktorFactory.client

  // Any failure, including the request itself, is returned as a failure result.
  override suspend fun fetchEmployeeGroups() = try {
    Outcome.Success(client.get("/orgs/{org_id}/employee_groups").body<List<EmployeeGroup>>())
  } catch (e: Throwable) {
    Outcome.Failure(e)
  }

  /**
   * Posts to the employee group endpoint and discards the response, so success carries only Unit.
   */
  override suspend fun fetchEmployeeGroup(request: CreateTeamRequest?) = try {
    client.post("/orgs/{org_id}/employee_group") {
      // A missing request is sent as empty content.
      if (request != null) setBody(request)
    }
    Outcome.Success(Unit)
  } catch (e: Throwable) {
    Outcome.Failure(e)
  }

  override suspend fun fetchMyWorkers(
    teamId: TeamId?,
    status: ClockStatus?,
    search: String?,
    page: Int,
    limit: Int,
  ) = try {
    // Page and limit are passed through unchanged, and the latest time card is always requested
    // for each worker.
    val response = client.get("/orgs/{org_id}/my_workers") {
      parameter("include_latest_time_card", true)
      parameter("page", page)
      parameter("limit", limit)

      // The active status filter is fixed, while the other three filters take optional values from
      // the arguments, with search matched by Like rather than Eq.
      addFilterParam("status", QueryFilters.Eq, "active")
      addFilterParam("employee_group_id", QueryFilters.Eq, teamId?.value)
      addFilterParam("latest_time_card_status", QueryFilters.Eq, status?.uriValue)
      addFilterParam("search", QueryFilters.Like, search)
    }
    Outcome.Success(response.body<MyWorkersResponse>())
  } catch (e: Throwable) {
    Outcome.Failure(e)
  }

}
