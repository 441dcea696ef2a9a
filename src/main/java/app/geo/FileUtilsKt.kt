/*
 * Trims a file name and replaces unsafe characters with underscores, and measures elapsed
 * milliseconds.
 */
package app.geo

private val illegalChars = "[|?*<\":>+\\[\\]/'\\\\]".toRegex()
fun String.sanitizeFileName() = trim().replace(illegalChars, "_")

fun now() = System.currentTimeMillis()
fun elapsedSince(startTime: Long) = now() - startTime
