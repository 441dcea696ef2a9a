/*
 * Response wrapper that exposes a list of Team values as employee_groups.
 */
package app.api.response

import app.workforce.model.Team

class EmployeeGroupsResponse(val employee_groups: List<Team>)
