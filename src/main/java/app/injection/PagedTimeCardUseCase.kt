package app.injection

import app.activity.ProjectDetail
import io.reactivex.rxjava3.core.Single
import project.api.ProjectActivityApi

/** Loads one project of an organization with its work sites. */
class PagedTimeCardUseCase(private val api: ProjectActivityApi) {
    fun execute(orgId: Int, projectId: Int): Single<ProjectDetail> = api.getProjectDetail(orgId, projectId)

    operator fun invoke(orgId: Int, projectId: Int) = execute(orgId, projectId)
}
