package app.geo

/**
 * Holds only the instance created for the most recently requested key; a new key replaces it.
 */
class SingleKeyCache<K : Any, V>(
    private val createInstance: (K, V?) -> V
) {
    private var key: K? = null
    private var value: V? = null

    @Synchronized
    operator fun get(key: K): V {
        val cachedValue = this.value
        // A repeated key reuses the value. A new key passes the previous value, or null at first,
        // to createInstance.
        return if (key == this.key) checkNotNull(cachedValue)
        else createInstance(key, cachedValue).also {
            this.key = key
            value = it
        }
    }
}
