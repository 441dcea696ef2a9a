package model

/** A request's states under the short names the project-time page checks them by. */
typealias Fail<T> = app.auth.model.FailResult<T>
typealias Loading<T> = app.auth.model.LoadingState<T>
typealias Success<T> = app.auth.model.SuccessResult<T>
