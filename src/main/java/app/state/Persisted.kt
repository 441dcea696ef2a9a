package app.state

/** A state property kept across process death (Mavericks' PersistState). */
typealias Persisted = com.airbnb.mvrx.PersistState
