/*
 * Collects query parameters into a map as strings such as operator:value, and callers read them
 * back through the Map interface. Most setters are String extensions that can be used inside a
 * QueryParams scope, where the receiver string is the key. Each write replaces any earlier value
 * stored for that key. Equality and hash depend only on the map, so a QueryParams compares equal
 * to a plain map that holds the same entries.
 */
package app.core.error

import java.util.Date
import java.util.concurrent.TimeUnit

/** Read-only view of query parameters, filled through the builder helpers below. */
class QueryParams(private val map: MutableMap<String, String> = mutableMapOf()) :
    Map<String, String> by map {

    fun Date.dateRange(other: Date) = (toEpochSeconds()..other.toEpochSeconds())

    fun String.putRange(range: LongRange) {
        // The range 100..200 gives "gte:100+lt:200", so the range's last element becomes an
        // exclusive bound.
        map[this] = "gte:${range.first}+lt:${range.last}"
    }

    fun String.putEquals(value: Any?) {
        map.put(this, "eq:$value")
    }

    fun String.putValue(value: Any?) {
        map.put(this, "$value")
    }

    fun String.putLike(term: String) {
        map.put(this, "like:%$term%")
    }

    fun String.putEqualsAny(values: Iterable<Any?>) {
        // An empty iterable leaves any earlier value for the key unchanged.
        if (!values.iterator().hasNext()) return
        val op = values.joinToString(",")
        map[this] = "eq:$op"
    }

    fun putPage(param: Int) {
        map["page"] = "$param"
    }

    fun putLimit(param: Int) {
        map["limit"] = "$param"
    }

    fun String.putNotEqualsAny(values: Iterable<Any?>) {
        if (!values.iterator().hasNext()) return
        val op = buildString {
            for ((idx, data) in values.withIndex()) {
                // The values 1 and 2 give "neq:1+neq:2".
                if (idx > 0) append("+")
                append("neq:$data")
            }
        }
        map[this] = op
    }

    class SortBuilder {
        private val builder = StringBuilder()

        fun appendOrder(selector: String, ascending: Boolean) {
            if (builder.isNotEmpty()) builder.append("+")
            if (ascending) builder.append("asc:$selector") else builder.append("desc:$selector")
        }

        override fun toString(): String = builder.toString()
    }

    fun putSortBy(queryBuilder: (SortBuilder.() -> Unit)) {
        val builder = SortBuilder()
        builder.queryBuilder()
        map["sort_by"] = builder.toString()
    }

    fun Date.toEpochSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(time)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is QueryParams -> other.map == map
            is Map<*, *> -> other == map
            else -> false
        }
    }

    override fun hashCode(): Int = map.hashCode()
}
