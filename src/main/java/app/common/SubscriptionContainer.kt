/*
 * Wraps an RxJava DisposableContainer behind several entry points that all end in one
 * container.add call, passing its Boolean result back where one is returned.
 */
package app.common

import io.reactivex.rxjava3.disposables.Disposable

class SubscriptionContainer(private val container: io.reactivex.rxjava3.disposables.DisposableContainer) {
    fun remove(subscription: Disposable): Boolean = container.add(subscription)

    fun add(subscription: Disposable): Boolean = remove(subscription)

    fun addSubscription(subscription: Disposable): Boolean = add(subscription)

    /**
     * Inside this class's scope, +disposable goes through plusAssign, which discards the Boolean
     * result.
     */
    operator fun Disposable.unaryPlus() = plusAssign(this)

    operator fun plusAssign(subscription: Disposable) {
        remove(subscription)
    }

    /**
     * Lets callers write sub.removeSubscription(); returns container.add's result.
     */
    fun Disposable.removeSubscription(): Boolean = remove(this)

    @JvmName("removeSubscriptionOf")
    fun removeSubscription(subscription: Disposable): Boolean = remove(subscription)
}
