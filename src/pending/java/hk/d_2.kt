/*
 * Declares a writing contract that mirrors c_2: each typed write takes a SerialDescriptor, an
 * element index and a value, and the writes cover every primitive type plus String, while b takes
 * only the descriptor. h and o write through a SerializationStrategy, and p returns an f_2 for
 * value-level writes of one element.
 */
package hk

import kotlinx.serialization.SerializationStrategy

/**
 * Writes the elements of a structure, each addressed by a [kotlinx.serialization.descriptors.SerialDescriptor] and an element index.
 */
public interface d_2 {
    public fun C(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Long)
    public fun E(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Short)
    public fun b(descriptor: kotlinx.serialization.descriptors.SerialDescriptor)
    public fun f(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Double)
    public fun <T> h(
        descriptor: kotlinx.serialization.descriptors.SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    )
    public fun i(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Int)
    public fun k(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Float)
    /**
     * Returns true unless an implementation overrides it.
     */
    public fun l(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Boolean = true
    public fun n(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Char)
    /**
     * Unlike h, bounds T to non-null types and accepts a null value.
     */
    public fun <T : Any> o(
        descriptor: kotlinx.serialization.descriptors.SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    )
    /**
     * Returns an f_2 for the element at index rather than writing a value itself.
     */
    public fun p(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): f_2
    public fun s(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Byte)
    public fun u(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: String)
    public fun z(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int, value: Boolean)
}
