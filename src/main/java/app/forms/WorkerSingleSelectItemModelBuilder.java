/*
 * Fluent setter contract for the single-select worker row; every method returns the builder, so
 * calls can be chained in one expression.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

import app.access.EmployeeInfo;

/**
 * values accepts any count of numbers, including none.
 */
public interface WorkerSingleSelectItemModelBuilder {
    WorkerSingleSelectItemModelBuilder enabled(boolean z);

    WorkerSingleSelectItemModelBuilder onValidated(Function1 function1);

    WorkerSingleSelectItemModelBuilder values(Number... numberArr);

    WorkerSingleSelectItemModelBuilder worker(EmployeeInfo employeeInfo);
}
