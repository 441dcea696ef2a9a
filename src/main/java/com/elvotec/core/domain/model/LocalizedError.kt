package com.elvotec.core.domain.model

import app.cache2.ErrorDetails

/**
 * An error carrying localized [details]; its message is taken from them.
 */
class LocalizedError(val details: ErrorDetails, cause: Throwable? = null) : RuntimeException(details.message, cause)
