package app.activity

/**
 * The project actions sent to the server: create, update, and delete with or without moving the
 * project's time to a substitute project.
 */
sealed class ProjectRequest {
    abstract val orgId: Int

    data class CreateRequest(
        override val orgId: Int,
        val name: String,
        val customerId: Int,
        val geofences: List<ProjectLocation>,
        val costCodeIds: Set<Int>,
        val workerIds: Set<Int>,
        val managerIds: Set<Int>,
    ) : ProjectRequest()

    /** A null field is left unchanged. */
    data class UpdateRequest(
        override val orgId: Int,
        val projectId: Int,
        val name: String? = null,
        val customerId: Int? = null,
        val costCodeIds: Set<Int>? = null,
        val workerIds: Set<Int>? = null,
        val managerIds: Set<Int>? = null,
        val geofences: List<ProjectLocation>? = null,
        val isArchived: Boolean? = null,
    ) : ProjectRequest()

    sealed class Assignment : ProjectRequest() {
        abstract val projectId: Int

        data class Forced(override val orgId: Int, override val projectId: Int) : Assignment()

        data class Reassign(
            override val orgId: Int,
            override val projectId: Int,
            val substituteProjectId: Int,
            val substituteWorkSiteId: Int,
        ) : Assignment()
    }
}
