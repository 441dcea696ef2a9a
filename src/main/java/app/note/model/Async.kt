package app.note.model

import app.cache2.RegisteredName

/** The upload kind of a note's photos (their folder and size). */
class Async private constructor() : RegisteredName("notes", 1024, 1024) {
    companion object {
        @JvmField
        val NOTES = Async()
    }
}
