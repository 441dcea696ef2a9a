package app.teams.remote

import network.KtorFactory
import serial.EmployeeCache
import serial.QueryFilters
import serial.addFilterParam
import teams.data.model.CreateTeamRequest
import teams.data.model.EmployeeGroup
import teams.data.model.MyWorkersResponse
import teams.domain.ApiClient
import teams.domain.TeamId
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Opt-in is needed for javaType on the KType from typeOf.
 */
@OptIn(ExperimentalStdlibApi::class)
class TeamsRemoteSource(
  ktorFactory: KtorFactory
) : ApiClient {
  private val client = ktorFactory.client

  // Any failure, including the request itself, is returned as a failure result.
  override suspend fun fetchEmployeeGroups() = try {
    val builder = Hi.c_2()
    Hi.e_2.b(builder, "/orgs/{org_id}/employee_groups")
    builder.n(Li.t_2.b.a())
    val response = Ii.g_2(builder, client).c()
    // typeOf keeps the EmployeeGroup element type, which a List class alone would lose when
    // decoding.
    val type = typeOf<List<EmployeeGroup>>()
    val body = response.I0().a(Wi.b_2.c(type.javaType, List::class, type))
    f4.b_2.b(body as List<EmployeeGroup>)
  } catch (e: Throwable) {
    f4.b_2.a(f4.g_2.a(e))
  }

  override suspend fun fetchEmployeeGroup(request: CreateTeamRequest?) = try {
    val builder = Hi.c_2()
    Hi.e_2.b(builder, "/orgs/{org_id}/employee_group")
    // A missing request is sent as empty content.
    builder.j(request ?: Mi.b_2.a)
    val type = typeOf<CreateTeamRequest>()
    builder.k(Wi.b_2.c(type.javaType, CreateTeamRequest::class, type))
    builder.n(Li.t_2.b.c())
    Ii.g_2(builder, client).c()
    // Only success matters here; the response body is never read.
    f4.b_2.b(Unit)
  } catch (e: Throwable) {
    f4.b_2.a(f4.g_2.a(e))
  }

  override suspend fun fetchMyWorkers(
    teamId: TeamId?,
    status: EmployeeCache?,
    search: String?,
    page: Int,
    limit: Int,
  ) = try {
    val builder = Hi.c_2()
    Hi.e_2.b(builder, "/orgs/{org_id}/my_workers")
    // page and limit are passed through unchecked.
    Hi.j_2.b(builder, "include_latest_time_card", true)
    Hi.j_2.b(builder, "page", page)
    Hi.j_2.b(builder, "limit", limit)

    // Only active workers are ever requested; the other filters depend on the nullable arguments.
    builder.addFilterParam("status", QueryFilters.Eq, "active")
    builder.addFilterParam("employee_group_id", QueryFilters.Eq, teamId?.value)
    builder.addFilterParam("latest_time_card_status", QueryFilters.Eq, status?.uriValue)
    builder.addFilterParam("search", QueryFilters.Like, search)

    builder.n(Li.t_2.b.a())
    val response = Ii.g_2(builder, client).c()
    val type = typeOf<MyWorkersResponse>()
    val body = response.I0().a(Wi.b_2.c(type.javaType, MyWorkersResponse::class, type))
    f4.b_2.b(body as MyWorkersResponse)
  } catch (e: Throwable) {
    f4.b_2.a(f4.g_2.a(e))
  }

}
