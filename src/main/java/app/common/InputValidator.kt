package app.common

import android.util.Patterns
import app.cache2.PhoneNumber

/**
 * The checks the sign-in and sign-up forms run on what the user typed.
 */
object InputValidator {
    fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** Valid as the sign-in's phone parser reads it (a complete number, US by default). */
    fun isValidPhone(text: String): Boolean = PhoneNumber.parse(text) != null

    fun isValidPassword(text: String): Boolean = text.length >= MIN_PASSWORD_LENGTH

    private const val MIN_PASSWORD_LENGTH = 8
}

fun String.isValidEmail() = InputValidator.isValidEmail(this)

fun String.isValidMobile() = InputValidator.isValidPhone(this)

fun String.isValidPassword() = InputValidator.isValidPassword(this)

/** Input that looks like a phone number (digits and dialling signs) rather than an e-mail. */
val String.isPhoneNumber get() = isNotEmpty() && all { it.isDigit() || it in "+-() ." }
