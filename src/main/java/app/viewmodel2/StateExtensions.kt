/*
 * Builds StatefulModel results from errors and values, and reads the value a state property holds.
 * currentValue gives null when the property is null or its model holds no value.
 */
package app.viewmodel2

import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.cache2.ErrorDetails
import com.elvotec.core.domain.model.LocalizedError
import kotlin.reflect.KProperty1

fun <T> Throwable.failure(value: T? = null, wasReloading: Boolean = false): FailResult<T> = FailResult(this, value, wasReloading)

fun <T> ErrorDetails.localizedFailure(value: T? = null, throwable: Throwable? = null): FailResult<T> = FailResult(LocalizedError(this, throwable), value)

val Any.success get() = SuccessResult(this)

fun <S : UiState> currentValue(property: KProperty1<S, StatefulModel<*>>?, state: S): Any? = property?.get(state)?.value
