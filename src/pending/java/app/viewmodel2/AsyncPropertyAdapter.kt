package app.viewmodel2

import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import z4.a0_2
import z4.b0_2
import z4.b_2
import z4.f_2
import z4.j_2
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVisibility

/**
 * Exposes a StatefulModel property as a b_2 value. Only get, invoke and name are backed by the
 * delegate. The other reflective members are fixed values or throw.
 */
internal class AsyncPropertyAdapter(
    private val delegate: KProperty1<UiState, StatefulModel<*>>
) : KProperty1<UiState, b_2<*>> {
    /**
     * Reflective calls are unsupported; read through get or invoke instead.
     */
    override val getter: KProperty1.Getter<UiState, b_2<*>>
        get() = throw UnsupportedOperationException()

    override fun call(vararg args: Any?): b_2<*> = throw UnsupportedOperationException()

    override fun callBy(args: Map<KParameter, Any?>): b_2<*> = throw UnsupportedOperationException()

    override fun get(receiver: UiState): b_2<*> = toAsync(receiver)

    /**
     * No property delegate is exposed, so this is always null.
     */
    override fun getDelegate(receiver: UiState): Any? = null

    override fun invoke(receiver: UiState): b_2<*> = toAsync(receiver)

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
     * failures also keep their error. This when has no else branch, so it must cover every
     * StatefulModel subtype.
     */
    fun toAsync(receiver: UiState): b_2<*> {
        return when (val model = delegate.get(receiver)) {
            is FailResult<*> -> f_2(model.error, model.value)
            is LoadingState<*> -> j_2(model.value)
            is SuccessResult<*> -> a0_2(model.value)
            // EmptyItemModel is a single object, so it is matched by equality rather than with is.
            EmptyItemModel -> b0_2.e
        }
    }
}
