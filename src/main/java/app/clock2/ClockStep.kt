/*
 * Computes the next clock-in step from the current one and the state's rule flags. Starting from
 * ClockedOut, the flow runs through location permission, photo, ObroNix and clock-in, skipping
 * each step whose flag is false. ClockedIn and RequestClockIn map to themselves.
 */
package app.clock2

fun ClockState.nextClockInStep() =
    when (clockInStep) {
        ClockInStep.RequestLocationPermission -> {
            // The branches are tested in order, so a required photo is chosen before the time-rule
            // check.
            when {
                canRequestClockPermissions -> ClockInStep.RequestClockInPhoto
                isTimeRuleSatisfied -> ClockInStep.RequestObroNix
                else                -> ClockInStep.RequestClockIn
            }
        }

        ClockInStep.RequestClockInPhoto -> {
            when {
                // Example: with a photo taken and isTimeRuleSatisfied true, the next step is
                // RequestObroNix. With the rule false, it is RequestClockIn.
                checkInPhoto != null -> {
                    when {
                        isTimeRuleSatisfied -> ClockInStep.RequestObroNix
                        else                -> ClockInStep.RequestClockIn
                    }
                }
                else -> {
                    // No photo was taken: restart the sequence
                    ClockInStep.ClockedOut
                }
            }
        }

        ClockInStep.RequestObroNix -> {
            ClockInStep.RequestClockIn
        }

        ClockInStep.ClockedOut -> {
            when {
                // Example: GPS tracking off but photo required gives RequestClockInPhoto. With no
                // flags set, the result is RequestClockIn directly.
                isClockPermissionGranted -> ClockInStep.RequestLocationPermission
                canRequestClockPermissions -> ClockInStep.RequestClockInPhoto
                isTimeRuleSatisfied -> ClockInStep.RequestObroNix
                else                -> ClockInStep.RequestClockIn
            }
        }

        // Both this branch and the next are fixed points, so calling again returns the same step.
        ClockInStep.ClockedIn -> ClockInStep.ClockedIn

        ClockInStep.RequestClockIn -> ClockInStep.RequestClockIn
    }
