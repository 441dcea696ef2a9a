package app.ui.split

/**
 * Applies integer percentage distribution across the items of this list.
 *
 * Every item gets the base share `100 / size`; the first N items (where N is the division
 * remainder) get base share + 1, so the percentages add up to 100.
 *
 * @receiver List of items to distribute percentages across.
 * @param onPercentageCalculated Callback for each item with (item, percentage) — returns transformed value.
 * @return List of transformed values reflecting the distribution, or an empty list for an empty receiver.
 */
fun <T, R> List<T>.distributePercentages(
    onPercentageCalculated: (item: T, percentage: Int) -> R,
): List<R> {
    if (isEmpty()) return emptyList()

    // Example: 3 items give base 33 and remainder 1, so the result is 34, 33, 33. With more than
    // 100 items the base is 0 and only the first 100 get 1.
    val basePercent = 100 / size
    val remainingPercent = 100 % size

    return mapIndexed { index, item ->
        // Add 1 to the first 'remainingPercent' items to reach 100 total
        val itemPercent = basePercent + if (index < remainingPercent) 1 else 0
        onPercentageCalculated(item, itemPercent)
    }
}
