/*
 * Exceptions for sign-up credentials that already exist, carrying the clashing mobile, email, or
 * both.
 */
package com.elvotec.crew.account.domain.model

import app.cache2.PhoneNumber

/**
 * Sealed, so a when over it can cover all three cases without an else branch.
 */
sealed class CredentialExistsException : RuntimeException() {

    class MobileExistsException(
        val mobile: PhoneNumber,
    ) : CredentialExistsException()

    class EmailExistsException(
        val email: String,
    ) : CredentialExistsException()

    class EmailAndMobileExistsException(
        val email: String,
        val mobile: PhoneNumber,
    ) : CredentialExistsException()
}
