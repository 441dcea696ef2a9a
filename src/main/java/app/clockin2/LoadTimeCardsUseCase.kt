/*
 * Passes a page number and size straight to the time card API.
 */
package app.clockin2

import app.di.timecard.TimeCardApi

class LoadTimeCardsUseCase(private val repository: TimeCardApi) {
    fun load(page: Int, size: Int) = repository.getTimeCards(page, size)
}
