package com.elvotec.crew.features.clock.presentation.model

import android.net.Uri
import com.elvotec.crew.timecards.presentation.photo.ShowClockInPhotoFragment
import app.auth.model.FragmentDestination

/**
 * Destination for [ShowClockInPhotoFragment] showing the clock-in photo.
 */
class ClockInPhotoDestination(
    downloadUrl: Uri
) : FragmentDestination(
    ShowClockInPhotoFragment::class,
    ShowClockInPhotoFragment.Args(downloadUrl)
)
