package app.di2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A binding made on first use that a caller may set before that (a navigator, say). */
internal class Bound<T : Any>(private val create: () -> T) : ReadWriteProperty<Any, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T = value ?: create().also { value = it }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }
}
