/*
 * Serializes DoubleArray with kotlinx.serialization. On decode, each element is appended to a
 * DoubleArrayBuilder, which then produces the array. On encode, the first size elements are
 * written in index order.
 */
package serialization.doubles

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object DoubleArraySerializer :
    PrimitiveArraySerializer<DoubleArray, DoubleArrayBuilder>(Double.serializer()),
    KSerializer<DoubleArray> {
    override fun DoubleArray.collectionSize() = size

    /**
     * Appends each decoded double at the builder's end, so elements keep the order in which they
     * are read.
     */
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: DoubleArrayBuilder,
        checkIndex: Boolean,
    ) = builder.append(decoder.decodeDoubleElement(descriptor, index))

    /**
     * The builder starts holding this array's contents, with its size set to the array's length.
     */
    override fun DoubleArray.toBuilder() = DoubleArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        // Writes elements 0 through size - 1 under their own indices in the descriptor.
        for (index in 0 until size) encoder.encodeDoubleElement(descriptor, index, content[index])
    }

    override fun empty() = DoubleArray(0)
}
