package app.viewmodel2

import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVisibility

/**
 * Exposes a StatefulModel property as a Async value. Only get, invoke and name are backed by the
 * delegate. The other reflective members are fixed values or throw.
 */
internal class AsyncPropertyAdapter(
    private val delegate: KProperty1<UiState, StatefulModel<*>>
) : KProperty1<UiState, Async<*>> {
    /**
     * Reflective calls are unsupported; read through get or invoke instead.
     */
    override val getter: KProperty1.Getter<UiState, Async<*>>
        get() = throw UnsupportedOperationException()

    override fun call(vararg args: Any?): Async<*> = throw UnsupportedOperationException()

    override fun callBy(args: Map<KParameter, Any?>): Async<*> = throw UnsupportedOperationException()

    override fun get(receiver: UiState): Async<*> = toAsync(receiver)

    /**
     * No property delegate is exposed, so this is always null.
     */
    override fun getDelegate(receiver: UiState): Any? = null

    override fun invoke(receiver: UiState): Async<*> = toAsync(receiver)

    override val annotations: List<Annotation>
        get() = emptyList()

    override val name: String
        get() = delegate.name

    override val parameters: List<KParameter>
        get() = emptyList()

    override val returnType: KType
        get() = throw UnsupportedOperationException()

    override val typeParameters: List<KTypeParameter>
        get() = emptyList()

    override val visibility: KVisibility?
        get() = null

    override val isAbstract: Boolean
        get() = false

    override val isFinal: Boolean
        get() = true

    override val isOpen: Boolean
        get() = false

    override val isSuspend: Boolean
        get() = false

    override val isConst: Boolean
        get() = false

    override val isLateinit: Boolean
        get() = false

    /**
     * The delegate is read on each call and mapped case by case, always keeping the value;
     * failures also keep their error; anything else (EmptyItemModel) is Uninitialized.
     */
    fun toAsync(receiver: UiState): Async<*> {
        return when (val model = delegate.get(receiver)) {
            is FailResult<*> -> Fail(model.error, model.value)
            is LoadingState<*> -> Loading(model.value)
            is SuccessResult<*> -> Success(model.value)
            else -> Uninitialized
        }
    }
}
