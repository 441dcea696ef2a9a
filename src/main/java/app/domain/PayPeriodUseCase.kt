/*
 * Passes the pay period to observeReportDetails and returns its result.
 */
package app.domain

import app.model.PayPeriod
import app.network.ReportApi

class PayPeriodUseCase(private val repository: ReportApi) {
    fun submitPayPeriod(payPeriod: PayPeriod) = repository.observeReportDetails(payPeriod)
}
