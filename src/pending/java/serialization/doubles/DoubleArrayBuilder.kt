/*
 * A growable double buffer used while decoding. It starts from an existing array, appends values,
 * grows by at least doubling, and trims to the filled size on output.
 */
package serialization.doubles

internal class DoubleArrayBuilder(bufferWithData: DoubleArray) :
    PrimitiveArrayBuilder() {

    private var values: DoubleArray = bufferWithData

    override var size: Int = bufferWithData.size
        private set

    init {
        // Gives at least ten slots up front; a 3-element start grows to max(10, 6) = 10.
        ensureCapacity(10)
    }

    /** Increases the capacity of this object, if necessary.  */
    override fun ensureCapacity(requestedSize: Int) {
        if (values.size < requestedSize) {
            // Grows to the larger of the requested size and double the current size, so 10 slots
            // with 11 requested become 20.
            values = values.copyOf(requestedSize.coerceAtLeast(values.size * 2))
        }
    }

    fun append(value: Double) {
        ensureCapacity()
        values[size++] = value
    }

    /**
     * Copies only the filled prefix, so spare capacity never reaches the result.
     */
    override fun toArray(): DoubleArray = values.copyOf(size)
}
