/*
 * Records views that already have a listener, using WeakReference keys in a concurrent map as a
 * set so that tracking does not keep the views alive. Every operation locks on the registry, and
 * hasListener compares the referenced views by identity. WeakReference keys compare by identity
 * too, so two references to the same view are stored as two entries.
 */
package app.ui.listeners

import android.view.View
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ViewListenerRegistry : ListenerTracker {
    val viewsWithListenerAdded = ConcurrentHashMap<WeakReference<View>, Unit>()

    /** Removes dead weak references from the set of [viewsWithListenerAdded]. */
    override fun removeDeadReferences() {
        synchronized(this) {
            val iterator = viewsWithListenerAdded.keys.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.get() == null) iterator.remove()
            }
        }
    }

    override fun hasListener(view: View): Boolean {
        synchronized(this) {
            return viewsWithListenerAdded.keys.any { it.get() === view }
        }
    }

    override fun addListener(reference: WeakReference<View>) {
        synchronized(this) {
            viewsWithListenerAdded[reference] = Unit
        }
    }
}
