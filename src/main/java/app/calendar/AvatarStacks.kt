/*
 * Creates a presenter for this grid binding and updates it with the employees and limit.
 */
package app.calendar

import app.access.EmployeeDetails
import app.ui.binding.NineRowGridBinding
import com.bumptech.glide.RequestManager

fun NineRowGridBinding.bind(
    loader: RequestManager,
    employees: Set<EmployeeDetails>,
    limit: Int
) {

    AvatarStackPresenter(
        this
    ).update(loader, employees, limit)
}
