package app.auth.model

/**
 * The state of a request not started yet: one shared instance.
 */
object EmptyItemModel : StatefulModel<Nothing>(false, true, null)
