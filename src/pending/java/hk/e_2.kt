/*
 * Declares argument-free reads of single values, plus c, which returns a c_2 for element-wise
 * reads, and B and j, which take a descriptor.
 */
package hk

import kotlinx.serialization.DeserializationStrategy

/**
 * Reads single values and opens structures for element-wise reading.
 */
public interface e_2 {
    public fun B(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Int
    public fun C(): Boolean
    public fun G(): Byte
    public fun c(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): c_2
    /**
     * The default passes this reader itself into the strategy.
     */
    public fun <T> f(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)
    public fun h(): Int
    /**
     * Nothing? admits only null, so any normal return is null.
     */
    public fun i(): Nothing?
    public fun j(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): e_2
    public fun k(): Long
    public fun r(): Short
    public fun t(): Float
    public fun v(): Double
    public fun w(): Boolean
    public fun x(): Char
    public fun z(): String
}
