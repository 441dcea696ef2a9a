package request

import app.timecard9.TimeCard
import io.reactivex.rxjava3.core.Single

/** The server request that a clock-in starts: it gives the card as the server stored it. */
typealias ClockInRequest = Single<TimeCard>
