/*
 * Chainable setters for the worker item model: a one-argument callback, numeric id parts, the
 * selection flag and the worker.
 */
package app.forms;

import app.access.EmployeeInfo;
import kotlin.jvm.functions.Function1;

public abstract interface WorkerItemModelBuilder
{
  public abstract WorkerItemModelBuilder withCallback(Function1 paramFunction1);
  
  public abstract WorkerItemModelBuilder withNumbers(Number... paramVarArgs);
  
  public abstract WorkerItemModelBuilder withSelected(boolean paramBoolean);
  
  public abstract WorkerItemModelBuilder withWorker(EmployeeInfo paramEmployeeInfo);
}
