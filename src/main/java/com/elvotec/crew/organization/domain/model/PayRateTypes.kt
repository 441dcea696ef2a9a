package com.elvotec.crew.organization.domain.model

/** How a team member is paid: salary, hourly or contractor. */
typealias PayRateType = app.model.EmploymentType

/** A contractor's pay basis. */
typealias Contractor1099Type = app.model.PayBasis
