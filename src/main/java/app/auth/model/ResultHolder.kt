/*
 * Holds a result accepted through tryProvideResult: the subclass's transform decides whether the
 * data is usable, and a null from it rejects the data and keeps any earlier result. getResult
 * throws until a result has been accepted.
 */
package app.auth.model

import android.os.Parcelable

abstract class ResultHolder : Parcelable {
    private var result: Any? = null

    fun getResult(): Any {
        return result
            ?: throw IllegalStateException("A result has not been set or could not be obtained")
    }

    fun tryProvideResult(data: Any): Boolean {
        val transformed = transform(data)
        if (transformed != null) {
            result = transformed
        }
        return transformed != null
    }

    protected abstract fun transform(data: Any): Any?
}
