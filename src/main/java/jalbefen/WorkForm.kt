package jalbefen

/** A rule group's sign-off form as the server sends it (snake_case, as the rule-group mapper writes it). */
data class WorkForm(
    val sign_off_id: Int,
    val org_id: Int?,
    val title: String,
    val type: String?,
    val state: String,
    val workform_version_id: Int,
    val structure: String,
)
