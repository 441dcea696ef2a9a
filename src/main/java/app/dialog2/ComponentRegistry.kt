/*
 * Keeps at most one component per concrete class and returns it by type. Adding a component stores
 * it under its runtime class and rejects a second one of that class with
 * `IllegalArgumentException`. It then calls `remove` on `viewSubscriptions` for a Disposable, or
 * binds a BindingPresenter to `viewSubscriptions`.
 */
package app.dialog2

import app.common.SubscriptionContainer
import com.elvotec.core.presentation.component.BindingPresenter
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KClass

class ComponentRegistry(
    private val enabled: Boolean,
    private val viewSubscriptions: SubscriptionContainer,
    private val componentsRegistry: MutableMap<KClass<*>, ChoiceMarker>
) {
    val components: Map<KClass<*>, ChoiceMarker> get() = componentsRegistry

    val isStrict: Boolean get() = enabled

    /**
     * The lookup uses the exact runtime class, so asking for a supertype returns null even when a
     * subclass is registered.
     */
    inline fun <reified T : ChoiceMarker> component(): T? = components[T::class] as? T

    fun add(component: ChoiceMarker) = addComponent(component)

    operator fun plusAssign(component: ChoiceMarker) = addComponent(component)

    fun addComponent(component: ChoiceMarker) = component.run {
        val key = this::class

        require(key !in componentsRegistry) {
            "A component of ${key.qualifiedName} type was already added"
        }

        componentsRegistry[key] = this

        if (this is Disposable) {
            viewSubscriptions.remove(this)
        }

        if (this is BindingPresenter<*>) {
            bind(viewSubscriptions)
        }
    }
}
