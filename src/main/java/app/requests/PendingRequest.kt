package app.requests

/** A request not yet sent: it runs when subscribed (the view models execute it into their state). */
typealias PendingRequest<T> = io.reactivex.rxjava3.core.Single<T>
