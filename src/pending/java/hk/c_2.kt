package hk

import ek.a_2
import lk.b_2

/**
 * Reads the elements of a structure, each addressed by a [gk.f_2] and an element index.
 */
public interface c_2 {
    /**
     * Nullable counterpart of e, so the result may be null.
     */
    public fun <T : Any> A(
        descriptor: gk.f_2,
        index: Int,
        deserializer: a_2<T?>,
        previousValue: T?
    ): T?
    public fun D(descriptor: gk.f_2, index: Int): Float

    // Returns -1 unless an implementation overrides it.
    public fun E(descriptor: gk.f_2): Int = -1
    /**
     * Returns a single-value reader for the element at index.
     */
    public fun F(descriptor: gk.f_2, index: Int): e_2
    public fun H(descriptor: gk.f_2, index: Int): Long
    public fun a(): b_2
    public fun b(descriptor: gk.f_2)
    /**
     * previousValue defaults to null when the caller supplies no earlier value.
     */
    public fun <T> e(
        descriptor: gk.f_2,
        index: Int,
        deserializer: a_2<T>,
        previousValue: T? = null
    ): T
    public fun l(descriptor: gk.f_2, index: Int): String
    public fun m(descriptor: gk.f_2, index: Int): Boolean
    public fun n(descriptor: gk.f_2): Int
    /**
     * Defaults to false for every implementation that does not override it.
     */
    public fun o(): Boolean = false
    public fun p(descriptor: gk.f_2, index: Int): Byte
    public fun q(descriptor: gk.f_2, index: Int): Short
    public fun s(descriptor: gk.f_2, index: Int): Char
    public fun u(descriptor: gk.f_2, index: Int): Double
    public fun y(descriptor: gk.f_2, index: Int): Int
}
