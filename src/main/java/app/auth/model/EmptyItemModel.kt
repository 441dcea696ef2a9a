package app.auth.model

/**
 * Shared singleton (Java callers read EmptyItemModel.INSTANCE); as StatefulModel<Nothing> it stands
 * for an empty request of any value type.
 */
object EmptyItemModel : StatefulModel<Nothing>(false, true, null)
