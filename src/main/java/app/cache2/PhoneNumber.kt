package app.cache2

import android.os.Parcelable
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.parcelize.Parcelize

/**
 * This class provides a thin wrapper on top of a plain String phone number.
 * It provides the following benefits:
 * - phone numbers are identified by their E.164 formatted phone string
 * - parcelization support
 * - limited support for test phone numbers
 *
 **/
@Parcelize
class PhoneNumber private constructor(val number: String) : Parcelable {

  /**
   * Numbers are stored normalized, so equal strings mean the same number.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PhoneNumber
    return number == other.number
  }

  override fun hashCode(): Int {
    return number.hashCode()
  }

  companion object {
    /**
     * Test phone numbers, accepted as they are without validation.
     */
    val TEST_NUMBERS: Array<out String> =
      arrayOf("+8081818181", "+8082828282", "+8083838383")

    /**
     * Parses string representation of phone number to E.164 format. This method takes in the default US
     * region as a parameter if no region is provided.
     */
    fun parse(phoneStr: String?, region: String = "US"): PhoneNumber? {

      // A null input gives null without touching PhoneNumberUtil.
      phoneStr ?: return null
      // Test numbers skip parsing and validation and are stored exactly as given.
      return when (phoneStr) {
        in TEST_NUMBERS -> PhoneNumber(phoneStr)
        else -> {
          val phoneNumberUtil = PhoneNumberUtil.getInstance()
          // Any exception thrown while parsing becomes null instead of propagating.
          runCatching { phoneNumberUtil.parse(phoneStr, region) }.getOrNull()?.let { number ->
            when {
              // Only numbers passing F are kept, formatted as E.164; all others give null.
              phoneNumberUtil.isValidNumber(number) -> phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164).let(::PhoneNumber)
              else -> null
            }
          }
        }
      }
    }
  }
}
