/*
 * Tracks which page of a paged load is current, and how many pages and items per page there are.
 * Equality and hashing use page, pageCount and pageSize only, so total and loadedDate are ignored.
 */
package app.cache2

import java.util.Date

/**
 * Paging state of a paged load.
 */
class LoadProgress(
  val page: Int,
  val pageCount: Int,
  val pageSize: Int,
  val total: Int = pageCount * pageSize,
  val loadedDate: Date = Date()
) {

  /**
   * Stays on the same page once the last page is reached: page 2 of 3 gives 3, and page 3 of 3
   * also gives 3.
   */
  val nextPage get(): Int = if (isLastPage) page else page.inc()

  val isLastPage get(): Boolean = page == pageCount

  override fun equals(other: Any?): Boolean {
    when {
      this === other -> return true
      other !is LoadProgress -> return false
    }

    if (page != other.page) return false
    if (pageCount != other.pageCount) return false
    return pageSize == other.pageSize
  }

  override fun hashCode(): Int =
    31 * (31 * page + pageCount) + pageSize

  companion object
}
