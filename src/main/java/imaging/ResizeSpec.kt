package imaging

/** The box an image is scaled down to fit. */
interface ResizeSpec {
    fun getWidth(): Int

    fun getHeight(): Int
}
