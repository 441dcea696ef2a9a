package app.injection

import app.activity.ProjectRequest
import app.di.timecard.TimeCardUpdateDispatcher
import io.reactivex.rxjava3.core.Single
import project.api.ProjectActivityApi

/** Deletes a project, its time reassigned or not; the time cards that showed it are refreshed. */
class TimeCardCompleteUseCase(private val updates: TimeCardUpdateDispatcher, private val api: ProjectActivityApi) {
    fun execute(assignment: ProjectRequest.Assignment): Single<Int> =
        api.deleteProject(assignment).doOnComplete { updates.clearAndNotify() }.toSingleDefault(assignment.projectId)
}
