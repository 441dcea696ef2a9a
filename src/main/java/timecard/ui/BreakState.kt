/*
 * A break is either absent or present together with its time card.
 */
package timecard.ui

import app.timecard9.TimeCard

sealed class BreakState {
  object NoBreak: BreakState()
  class Present(val timeCard: TimeCard): BreakState()
}
