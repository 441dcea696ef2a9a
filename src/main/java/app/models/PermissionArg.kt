/*
 * Pairs a permission, given as a nested object or a bare id, with its argument string; id prefers
 * the object's id, so Permission(5) with permission_id 3 yields 5.
 */
package app.models

class PermissionArg(
        val permission_id: Int?,
        val permission: Permission?,
        val arg_value: String) {
    val id: Int? get() = permission?.id ?: permission_id

    class Permission (val id: Int) {

    }
}
