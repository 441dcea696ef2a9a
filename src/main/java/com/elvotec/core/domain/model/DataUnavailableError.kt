package com.elvotec.core.domain.model

// Return this error if for some reason we can't load required data
object DataUnavailableError : RuntimeException()
