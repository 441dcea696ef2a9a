/*
 * Chainable builder contract for a project detail row: one-argument detail and delete callbacks,
 * numeric ids and the project detail itself.
 */
package app.projects.ui;

import app.activity.ProjectDetail;
import kotlin.jvm.functions.Function1;

public interface ProjectDetailItemModelBuilder {

  ProjectDetailItemModelBuilder setOnDetailClick(Function1 onDetailClick);


  ProjectDetailItemModelBuilder setIds(Number... ids);


  ProjectDetailItemModelBuilder setOnDeleteClick(Function1 onDeleteClick);


  ProjectDetailItemModelBuilder projectDetail(ProjectDetail projectDetail);

}
