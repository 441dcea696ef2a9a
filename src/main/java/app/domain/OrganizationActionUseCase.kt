/*
 * Forwards the org id, id and team-member state to ReportApi.getReportFilter and returns its
 * Single unchanged.
 */
package app.domain

import app.model.TeamMemberState
import app.network.ReportApi
import app.model.TeamMember
import io.reactivex.rxjava3.core.Single

class OrganizationActionUseCase(private val repository: ReportApi) {
  fun runOrganizationAction(orgId: Int, id: Int, action: TeamMemberState): Single<TeamMember> {
    return repository.getReportFilter(orgId, id, action)
  }
}
