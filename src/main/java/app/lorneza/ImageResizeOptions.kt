package app.lorneza

/**
 * Bounds and JPEG quality for a captured signature image.
 */
data class ImageResizeOptions(val maxWidth: Int, val maxHeight: Int, val quality: Int) {
    companion object {
        val DEFAULT = ImageResizeOptions(1024, 1024, 80)
    }
}
