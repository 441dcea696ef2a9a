package geo

import java.util.Date

/** The range from the earliest to the latest of the dates; null when there are none. */
fun List<Date>.rangeOf(): ClosedRange<Date>? = if (isEmpty()) null else min()..max()
