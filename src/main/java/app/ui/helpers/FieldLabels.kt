/*
 * Resolves a role's label resource id to a string through the given context.
 */
package app.ui.helpers

import android.content.Context
import app.access.Employee.EmployeeRole

fun EmployeeRole.labelText(ctx: Context): String = ctx.getString(labelId)
