/*
 * Single shared RuntimeException instance with no message or cause.
 */
package com.elvotec.crew.features.scheduling.domain.model

object UpdateConflictError : RuntimeException()
