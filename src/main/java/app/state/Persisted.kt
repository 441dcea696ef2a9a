package app.state

/** A state property kept across process death (Mavericks' PersistState). */
typealias Persisted = com.airbnb.mvrx.PersistState

/** The same, under the name a worker's project time state uses. */
typealias PersistState = com.airbnb.mvrx.PersistState
