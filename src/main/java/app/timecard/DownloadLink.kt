/*
 * Plain data holder pairing an integer id with a download_url string.
 */
package app.timecard

class DownloadLink(
    val id: Int,
    val download_url: String,
)
