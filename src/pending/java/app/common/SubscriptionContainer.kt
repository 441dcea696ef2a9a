package app.common

import hj.c_2

class SubscriptionContainer(private val container: hj.d_2) {
    fun remove(subscription: c_2): Boolean = container.b(subscription)

    /**
     * Lets callers write sub.removeSubscription(); returns container.b's result.
     */
    fun c_2.removeSubscription(): Boolean = remove(this)
}
