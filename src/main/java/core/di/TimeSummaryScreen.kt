package core.di

import app.auth.model.FragmentDestination2

/** Opens the week's hours review (the time-summary sign-off). */
object TimeSummaryScreen : FragmentDestination2(TimeSummaryFragment::class)
