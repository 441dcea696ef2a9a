/*
 * Date row that passes the edit string to its parent; displayedDate returns date unchanged.
 */
package timecard.ui

import java.util.Date

abstract class DateItemModel2: DateItemModel(R.string.commonTimecards_text_edit) {

  override lateinit var date: Date

  fun displayedDate(): Date? = date
}
