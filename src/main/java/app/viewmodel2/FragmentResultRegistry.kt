/*
 * Links a fragment's result callbacks to pending actions, keyed by the action's class. Handlers
 * are registered before the fragment starts and kept in a map. handlePendingAction runs the
 * handler whose key equals the pending action's exact class. A lifecycle observer drops the map
 * when the fragment is destroyed.
 */
package app.viewmodel2

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.auth.model.ResultHolder
import app.navigation.PendingActionHandler
import kotlin.reflect.KClass

class FragmentResultRegistry(
    private val fragment: Fragment
) : PendingActionHandler {
    /**
     * Created on the first registration. While it is null, handlePendingAction reports false.
     */
    private var resultHandlers: MutableMap<KClass<*>, (value: Any?) -> Unit>? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Release references when Fragment is destroyed
                resultHandlers = null
            }
        })
    }

    /**
     * Register result handler for an action type that will receive the action's result value
     */
    @Suppress("UNCHECKED_CAST")
    fun <ActionT : Any, ValueT: Any?> registerResultHandler(
        actionKClass: KClass<ActionT>,
        resultHandler: (result: ValueT?) -> Unit
    ) {
        // Lifecycle states are ordered, so this allows registration only in states before STARTED.
        if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
            throw IllegalStateException("Result handlers have to be registered during Fragment.onCreate()")
        }
        val resultHandlers = resultHandlers ?: mutableMapOf()
        this.resultHandlers = resultHandlers
        // Registering the same class again replaces the earlier handler.
        resultHandlers.put(actionKClass, resultHandler as (value: Any?) -> Unit)
    }

    override fun handlePendingAction(pendingAction: ResultHolder): Boolean {
        resultHandlers?.forEach { (actionKClass, resultHandler) ->
            if (actionKClass == pendingAction::class) {
                resultHandler(pendingAction.getResult())
                // Returns from handlePendingAction as soon as the first matching handler has run,
                // reporting the action as handled.
                return true
            }
        }
        return false
    }
}
