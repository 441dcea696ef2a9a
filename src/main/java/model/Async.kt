package model

/** A request's result of any type, as the rule group states hold it. */
typealias Async = app.auth.model.StatefulModel<Any?>
