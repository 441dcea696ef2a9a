package app.mapper

/** Handed to the employee group list mapper, which maps a team's id and name itself. */
class EmployeeInfoLiteMapper
