package viewbinding

/**
 * The view-binding model base, under the name most models use.
 */
typealias BindingModel<T> = ListItemModel<T>
