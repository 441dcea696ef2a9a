package app.injection

import app.activity.Project
import app.activity.ProjectRequest
import app.di.timecard.TimeCardUpdateDispatcher
import io.reactivex.rxjava3.core.Single
import project.api.ProjectActivityApi

/** Saves a project's edits; the time cards that show it are refreshed. */
class TimeCardUpdateUseCase(private val updates: TimeCardUpdateDispatcher, private val api: ProjectActivityApi) {
    fun execute(request: ProjectRequest.UpdateRequest): Single<Project> =
        api.updateProject(request).doOnSuccess { updates.clearAndNotify() }
}
