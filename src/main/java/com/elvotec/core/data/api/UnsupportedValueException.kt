/*
 * Unchecked exception whose message names a field and its unsupported string value.
 */
package com.elvotec.core.data.api

class UnsupportedValueException(
  private val fieldName: String,
  private val value: String,
) : RuntimeException("Unsupported $fieldName=\"$value\" field value")
