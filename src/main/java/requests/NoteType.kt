package requests

/** How a deleted project's time is handled: kept as it is (FORCE) or moved to another project (REPLACE). */
enum class NoteType {
	FORCE,
	REPLACE,
}
