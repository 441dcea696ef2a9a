package app.injection

import app.activity.Project
import app.activity.ProjectRequest
import io.reactivex.rxjava3.core.Single
import project.api.ProjectActivityApi

/** Creates a project in its organization. */
class TimeCardActionUseCase(private val api: ProjectActivityApi) {
    fun create(request: ProjectRequest.CreateRequest): Single<Project> = api.createProject(request)
}
