package app.forms;

import kotlin.jvm.functions.Function1;

import app.access.EmployeeInfo;

/**
 * setValues accepts any count of numbers, including none.
 */
public interface WorkerSingleSelectItemModelBuilder {
    WorkerSingleSelectItemModelBuilder setEnabled(boolean z);

    WorkerSingleSelectItemModelBuilder setOnValidated(Function1 function1);

    WorkerSingleSelectItemModelBuilder setValues(Number... numberArr);

    WorkerSingleSelectItemModelBuilder setWorker(EmployeeInfo employeeInfo);
}
