package forms

import app.projects.ui.ProjectCostCodesItemModel
import app.projects.ui.ProjectCustomerItemModel
import app.projects.ui.ProjectGeofenceItemModel
import app.projects.ui.ProjectNameItemModel
import app.projects.ui.ProjectTeamMembersItemModel
import com.airbnb.epoxy.ModelCollector

/** The project form's rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.projectName(init: ProjectNameItemModel.() -> Unit) = add(ProjectNameItemModel().apply(init))

inline fun ModelCollector.projectCustomer(init: ProjectCustomerItemModel.() -> Unit) = add(ProjectCustomerItemModel().apply(init))

inline fun ModelCollector.projectGeofence(init: ProjectGeofenceItemModel.() -> Unit) = add(ProjectGeofenceItemModel().apply(init))

inline fun ModelCollector.projectCostCodes(init: ProjectCostCodesItemModel.() -> Unit) = add(ProjectCostCodesItemModel().apply(init))

inline fun ModelCollector.projectManagers(init: ProjectTeamMembersItemModel.() -> Unit) = add(ProjectTeamMembersItemModel().apply(init))
