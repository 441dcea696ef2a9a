/*
 * Formats a cost code as "code - name", or just whichever part is non-empty.
 */
package app.ui.helpers

import app.model.CostCode

fun CostCode.displayName(): String {
    if(code.isEmpty()) return name
    if(name.isEmpty()) return code
    return "$code - $name"
}
