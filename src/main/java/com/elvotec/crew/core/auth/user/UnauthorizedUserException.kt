/*
 * Defines a message-only IOException subtype, so any IOException catch also catches it.
 */
package com.elvotec.crew.core.auth.user

import java.io.IOException

class UnauthorizedUserException(message: String) : IOException(message)
