package hk

import ek.n_2
import lk.b_2

/**
 * Writes single values and opens structures for element-wise writing.
 */
public interface f_2 {
    public fun <T> A(serializer: n_2<T>, value: T) {
        serializer.serialize(this, value)
    }
    /**
     * By default collectionSize is ignored and the writer comes from c(descriptor).
     */
    public fun B(descriptor: gk.f_2, collectionSize: Int): d_2 {
        return c(descriptor)
    }
    public fun D(value: Int)
    public fun F(value: String)
    public fun a(): b_2
    public fun c(descriptor: gk.f_2): d_2

    // A serializer whose descriptor accepts null writes the value itself;
    // otherwise a null or not-null mark is written first.
    public fun <T : Any> c(serializer: n_2<T>, value: T?) {
        if (serializer.descriptor.b()) {
            // The check above lets the nullable value pass to A through this cast.
            @Suppress("UNCHECKED_CAST")
            A(serializer as n_2<T?>, value)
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
    public fun j(descriptor: gk.f_2): f_2
    public fun m(value: Long)
    public fun q()
    public fun r(value: Short)
    public fun t(value: Boolean)
    public fun v(value: Float)
    public fun w(value: Char)
    /**
     * Does nothing by default. c calls it just before writing a non-null value.
     */
    public fun x() {}
    public fun y(descriptor: gk.f_2, index: Int)
}
