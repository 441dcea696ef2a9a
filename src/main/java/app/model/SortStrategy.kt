/*
 * Encodes sort direction as a Condition: Descending always reports false, and Ascending reports
 * the flag it was built with, which defaults to true.
 */
package app.model

import app.cache2.Condition

sealed class SortStrategy : Condition() {

    object Descending : SortStrategy() {

        private const val DESCENDING = false

        override fun isSatisfied(): Boolean = DESCENDING
    }

    class Ascending(private val ascending: Boolean = true) : SortStrategy() {

        override fun isSatisfied(): Boolean = ascending
    }
}
