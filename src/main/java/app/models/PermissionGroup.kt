/*
 * Groups permission arguments under a string id; the list may be null.
 */
package app.models

import kotlin.collections.List

class PermissionGroup (
        val id: String,
        val variable_permissions: List<PermissionArg>?
)
