package hk

import ek.n_2

/**
 * Writes the elements of a structure, each addressed by a [gk.f_2] and an element index.
 */
public interface d_2 {
    public fun C(descriptor: gk.f_2, index: Int, value: Long)
    public fun E(descriptor: gk.f_2, index: Int, value: Short)
    public fun b(descriptor: gk.f_2)
    public fun f(descriptor: gk.f_2, index: Int, value: Double)
    public fun <T> h(
        descriptor: gk.f_2,
        index: Int,
        serializer: n_2<T>,
        value: T
    )
    public fun i(descriptor: gk.f_2, index: Int, value: Int)
    public fun k(descriptor: gk.f_2, index: Int, value: Float)
    /**
     * Defaults to true for every element unless an implementation overrides it.
     */
    public fun l(descriptor: gk.f_2, index: Int): Boolean = true
    public fun n(descriptor: gk.f_2, index: Int, value: Char)
    /**
     * Nullable counterpart of h, so value may be null.
     */
    public fun <T : Any> o(
        descriptor: gk.f_2,
        index: Int,
        serializer: n_2<T>,
        value: T?
    )
    /**
     * Returns a single-value writer for the element at index.
     */
    public fun p(descriptor: gk.f_2, index: Int): f_2
    public fun s(descriptor: gk.f_2, index: Int, value: Byte)
    public fun u(descriptor: gk.f_2, index: Int, value: String)
    public fun z(descriptor: gk.f_2, index: Int, value: Boolean)
}
