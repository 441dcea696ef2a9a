/*
 * Declares value writers, with defaults that route structured writes through
 * SerializationStrategy. A hands this writer to the strategy. B ignores collectionSize and defers
 * to c(descriptor). c(serializer, value) chooses between writing the value directly and writing it
 * after a call to q or x.
 */
package hk

import kotlinx.serialization.SerializationStrategy
import lk.b_2

/**
 * Writes single values and opens structures for element-wise writing.
 */
public interface f_2 {
    public fun <T> A(serializer: SerializationStrategy<T>, value: T) {
        serializer.serialize(this, value)
    }
    public fun B(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, collectionSize: Int): d_2 {
        return c(descriptor)
    }
    public fun D(value: Int)
    public fun F(value: String)
    public fun a(): b_2
    public fun c(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): d_2

    // A serializer whose descriptor accepts null writes the value itself;
    // otherwise a null or not-null mark is written first.
    public fun <T : Any> c(serializer: SerializationStrategy<T>, value: T?) {
        if (serializer.descriptor.b()) {
            // The cast lets a nullable value pass to A, which expects a strategy over T?.
            @Suppress("UNCHECKED_CAST")
            A(serializer as SerializationStrategy<T?>, value)
            return
        }
        if (value == null) {
            q()
        } else {
            x()
            A(serializer, value)
        }
    }
    public fun e(value: Double)
    public fun g(value: Byte)
    public fun j(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): f_2
    public fun m(value: Long)
    public fun q()
    public fun r(value: Short)
    public fun t(value: Boolean)
    public fun v(value: Float)
    public fun w(value: Char)
    /**
     * Empty by default, so unless it is overridden the not-null path adds nothing before the
     * value.
     */
    public fun x() {}
    public fun y(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int)
}
