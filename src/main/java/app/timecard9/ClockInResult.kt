/*
 * Pairs a clock-in request with its resulting time card value.
 */
package app.timecard9

import request.ClockInRequest

data class ClockInResult(val request: ClockInRequest, val timeCard: TimeCard)
