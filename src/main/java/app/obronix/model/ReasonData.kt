package app.obronix.model

/** The body of a time-card delete: why it was deleted. */
class ReasonData(val reason: String?)
