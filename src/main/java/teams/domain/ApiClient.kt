package teams.domain

import app.outcome.Outcome
import serial.ClockStatus
import teams.data.model.CreateTeamRequest
import teams.data.model.EmployeeGroup
import teams.data.model.MyWorkersResponse

/** A supervisor's teams (employee groups) and the workers they see, from the server. */
interface ApiClient {
    suspend fun fetchEmployeeGroups(): Outcome<List<EmployeeGroup>>

    suspend fun fetchEmployeeGroup(request: CreateTeamRequest?): Outcome<Unit>

    suspend fun fetchMyWorkers(teamId: TeamId?, status: ClockStatus?, search: String?, page: Int, limit: Int): Outcome<MyWorkersResponse>
}

/** The id of an employee group. */
@JvmInline
value class TeamId(val value: Int)
