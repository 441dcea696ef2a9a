package app.timeclock

import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult

// The copies ClockTimeCardState makes of a request with another value, keeping its state.

internal fun <T> SuccessResult<*>.copy(value: T) = SuccessResult(value, wasReloading)

internal fun <T> LoadingState<*>.copy(value: T?) = LoadingState(value, wasReloading)

internal fun <T> FailResult<*>.copy(value: T?) = FailResult(error, value, wasReloading)
