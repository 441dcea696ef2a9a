/*
 * Mutable integer counter; add adjusts count by any signed delta.
 */
package counter

data class DeltaCounter(var count: Int = 0) {
    fun add(i: Int) {
        count += i
    }
}
