package app.permission.state

/** A kind of media file and the folder of the app's external media directory that keeps it. */
enum class MediaType(val dirName: String) {
    Images("images"),
    Downloads("downloads"),
}
