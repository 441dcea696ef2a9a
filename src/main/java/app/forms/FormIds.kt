package app.forms

/** An organization's id, as the selection actions take it. */
typealias OrgId = Int

/** A worker's (employee's) id. */
typealias WorkerId = Int
