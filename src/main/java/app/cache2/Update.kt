package app.cache2

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A container of an object - or lack of an object.
 */
sealed class Update<out T : Any> : Parcelable {

  /**
   * A RawValue is written generically at runtime, so T must be a type Parcel can write.
   */
  @Parcelize
  data class Assign<out T : Any>(override val value: @RawValue T) : Update<T>()

  @Parcelize
  object Empty : Update<Nothing>() {
    override val value: Nothing?
      get() = null
  }

  /**
   * Returns an update object based upon the state of the incoming object.
   */
  fun <R : Any> map(block: (T) -> R): Update<R> = when (this) {
    is Assign -> Assign(block(value))
    is Empty -> Empty
  }

  /**
   * Returns the value of an update or null if Empty.
   */
  abstract val value: T?

  companion object {

    // Accepts only Serializable values; a null argument gives Empty, never Assign.
    fun <T : Serializable> of(value: T?): Update<T> =
      when (value) {
        null -> Empty
        else -> Assign(value)
      }
  }
}
