/*
 * Gives the state's additional time approvers as a set, with every entry equal to the given
 * approver removed.
 */
package teammembers

import app.access.EmployeeInfo
import com.elvotec.crew.organization.presentation.manageteam.jobinformation.MemberJobInformationState

fun MemberJobInformationState.withoutApprover(approver: EmployeeInfo): Set<EmployeeInfo> =
    additionalTimeApprovers.filter { it != approver }.toSet()
