package forms

import app.access.ProjectHoursAccess
import app.forms.ProjectAccessOptionModel

/** A project hours access choice in the project access dialog. */
class ProjectAccessPermissionItemModel : ProjectAccessOptionModel() {
    fun projectHoursAccess(access: ProjectHoursAccess) = apply { projectAccessPermission = access }

    fun selected(selected: Boolean) = apply { this.selected = selected }

    fun onChange(listener: (ProjectHoursAccess) -> Unit) = apply { onClicked = listener }
}
