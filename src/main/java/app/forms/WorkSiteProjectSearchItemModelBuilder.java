/*
 * Chainable setters for the work site project item model. They cover a one-argument callback, an
 * id, a nullable selection, customer-name visibility, a multi-part id through withTags and the
 * project.
 */
package app.forms;

import app.model.WorkSiteProject;
import kotlin.jvm.functions.Function1;

public abstract interface WorkSiteProjectSearchItemModelBuilder
{
  public abstract WorkSiteProjectSearchItemModelBuilder withCallback(Function1 paramFunction1);
  
  public abstract WorkSiteProjectSearchItemModelBuilder withId(CharSequence paramCharSequence);
  
  public abstract WorkSiteProjectSearchItemModelBuilder withSelected(Boolean paramBoolean);
  
  public abstract WorkSiteProjectSearchItemModelBuilder withShowCustomerName(boolean paramBoolean);
  
  public abstract WorkSiteProjectSearchItemModelBuilder withTags(CharSequence paramCharSequence, CharSequence... paramVarArgs);
  
  public abstract WorkSiteProjectSearchItemModelBuilder withWorkSiteProject(WorkSiteProject paramWorkSiteProject);
}
