package app.auth.model

/** A request's result, as the project picker's state names it. */
typealias Async<T> = StatefulModel<T>
