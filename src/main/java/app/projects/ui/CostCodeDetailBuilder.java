/*
 * Chainable builder contract for a cost-code detail row: numeric ids, the cost code, description
 * text and a one-argument click callback.
 */
package app.projects.ui;

import app.activity.ProjectFeedInfo;
import kotlin.jvm.functions.Function1;

public interface CostCodeDetailBuilder {

  CostCodeDetailBuilder setIds(Number... projectIds);


  CostCodeDetailBuilder setCostCode(ProjectFeedInfo costCode);


  CostCodeDetailBuilder setDescription(String costCodeDescription);


  CostCodeDetailBuilder setOnClick(Function1 onClicked);

}
