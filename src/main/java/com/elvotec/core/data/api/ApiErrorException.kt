/*
 * Wraps an HTTP status, numeric error code and message in an IOException whose text lists all
 * three.
 */
package com.elvotec.core.data.api

import java.io.IOException

class ApiErrorException(
  val httpStatusCode: Int,
  val errorCode: Int,
  val errorMessage: String,
) : IOException("[httpStatusCode=${httpStatusCode}, errorCode=$errorCode, errorMessage=$errorMessage]")
