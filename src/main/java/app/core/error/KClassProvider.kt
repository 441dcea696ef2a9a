/*
 * Lets each deserializer or type adapter report the Kotlin class it handles, through a kClass
 * value fixed in its constructor.
 */
package app.core.error

import com.google.gson.JsonDeserializer
import com.google.gson.TypeAdapter
import kotlin.reflect.KClass

interface KClassProvider {
    val kClass: KClass<*>

    abstract class KClassDeserializer(override val kClass: KClass<*>) : KClassProvider,
        JsonDeserializer<Any?>

    abstract class KClassTypeAdapter(override val kClass: KClass<*>) : KClassProvider,
        TypeAdapter<Any?>()
}
