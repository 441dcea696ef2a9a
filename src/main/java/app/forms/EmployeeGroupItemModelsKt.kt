package app.forms

import com.airbnb.epoxy.ModelCollector

/** The employee group rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.employeeGroupInfoItem(init: EmployeeGroupInfoItemModel.() -> Unit) = add(EmployeeGroupInfoItemModel().apply(init))

inline fun ModelCollector.employeeGroupInfoSingleSelectItem(init: EmployeeGroupInfoSingleSelectItemModel.() -> Unit) = add(EmployeeGroupInfoSingleSelectItemModel().apply(init))
