/*
 * Serializable page metadata, kept from code shrinking, that converts into a LoadProgress.
 */
package com.elvotec.core.data.api.model

import app.cache2.LoadProgress

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
public class PaginationData(
    public val current_page: Int,
    public val last_page: Int,
    public val per_page: Int,
    public val total: Int,
) {
  /**
   * Passes current page, last page, per-page size and total positionally, in that order.
   */
  fun toPagination(): LoadProgress = LoadProgress(current_page, last_page, per_page, total)
}
