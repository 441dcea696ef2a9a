package reportfields

import app.projects.ui.ProjectReportAllTimeItemModel
import app.projects.ui.ProjectReportDateItemModel
import app.projects.ui.ProjectReportTimeFormatItemModel
import app.projects.ui.ProjectReportTimeGroupItemModel
import app.projects.ui.ProjectReportTypeItemModel
import com.airbnb.epoxy.ModelCollector

/** The project report form's rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.projectReportTypeItem(init: ProjectReportTypeItemModel.() -> Unit) = add(ProjectReportTypeItemModel().apply(init))

inline fun ModelCollector.projectReportDate(init: ProjectReportDateItemModel.() -> Unit) = add(ProjectReportDateItemModel().apply(init))

inline fun ModelCollector.projectReportAllTime(init: ProjectReportAllTimeItemModel.() -> Unit) = add(ProjectReportAllTimeItemModel().apply(init))

inline fun ModelCollector.projectReportTimeGroupItem(init: ProjectReportTimeGroupItemModel.() -> Unit) = add(ProjectReportTimeGroupItemModel().apply(init))

inline fun ModelCollector.reportTimeFormatItem(init: ProjectReportTimeFormatItemModel.() -> Unit) = add(ProjectReportTimeFormatItemModel().apply(init))
