/*
 * Declares a reading contract in which each typed read takes a SerialDescriptor and an element
 * index, while E, b and n take only the descriptor. The element reads cover every primitive type
 * plus String. A and e read through a DeserializationStrategy, and F returns an e_2 for
 * value-level reads. E and o have default bodies, and the rest are left to implementers.
 */
package hk

import kotlinx.serialization.DeserializationStrategy
import lk.b_2

/**
 * Reads the elements of a structure, each addressed by a [kotlinx.serialization.descriptors.SerialDescriptor] and an element index.
 */
public interface c_2 {
    /**
     * Differs from e by bounding T to non-null types and by letting both the deserialized value
     * and the result be null.
     */
    public fun <T : Any> A(
        descriptor: kotlinx.serialization.descriptors.SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T?
    public fun D(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Float

    // Returns -1 unless an implementation overrides it.
    public fun E(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Int = -1
    public fun F(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): e_2
    public fun H(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Long
    public fun a(): b_2
    public fun b(descriptor: kotlinx.serialization.descriptors.SerialDescriptor)
    /**
     * previousValue defaults to null, so callers may leave it out.
     */
    public fun <T> e(
        descriptor: kotlinx.serialization.descriptors.SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T
    public fun l(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): String
    public fun m(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Boolean
    public fun n(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Int
    /**
     * Returns false unless an implementation overrides it.
     */
    public fun o(): Boolean = false
    public fun p(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Byte
    public fun q(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Short
    public fun s(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Char
    public fun u(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Double
    public fun y(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, index: Int): Int
}
