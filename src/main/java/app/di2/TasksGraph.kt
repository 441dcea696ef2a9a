package app.di2

import app.bulkactions.BulkActionsRepository
import app.cache.ErrorDetailsResolver
import app.core.error.ApiErrorResolver
import app.core.error.DataOpAdapter
import app.core.error.KClassProvider
import app.mapper.EmployeeRefMapper
import app.mapper.PersonalDetailsMapper
import app.mapper.UserMapper
import app.mapping.ActivityMapper
import app.mapping.GroupMapper
import app.mapping.LabelMapper
import app.mapping.StatusMapper
import app.mapping.TaskMapper
import app.tasks.TaskActivityDeserializer
import app.tasks.TaskApi
import app.timesheet.mapping.WorkEntryMapper
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.LocationMapper
import app.worksite.mapper.ProjectMapper
import app.worksite.mapper.WorkSiteMapper
import app.worksite.mapper.WorkSiteProjectMapper
import bulkactions.BulkActionsService
import com.google.gson.Gson
import crew.tasks.data.TaskRepository
import retrofit2.Retrofit

/**
 * Tasks, their checklists, activity and labels: API, mappers and the repository. The shell hands
 * in its session Retrofit and Gson (with [jsonAdapters] registered) and its error resolvers.
 */
class TasksGraph(
    component: AppComponent,
    retrofit: Retrofit,
    gson: Gson,
    apiErrorResolver: ApiErrorResolver,
    errorDetailsResolver: ErrorDetailsResolver,
) : AreaGraph(component) {

    val taskApi: TaskApi by lazy { retrofit.create(TaskApi::class.java) }

    private val userMapper = UserMapper(PersonalDetailsMapper())
    private val statusMapper = StatusMapper()
    private val labelMapper = LabelMapper()
    private val workSiteProjectMapper = WorkSiteProjectMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper())

    val bulkActionsRepository by lazy {
        BulkActionsRepository(retrofit.create(BulkActionsService::class.java), apiErrorResolver, errorDetailsResolver, gson)
    }

    val taskRepository by lazy {
        TaskRepository(
            taskApi,
            bulkActionsRepository,
            TaskMapper(userMapper, EmployeeRefMapper(PersonalDetailsMapper()), workSiteProjectMapper, statusMapper, labelMapper),
            ActivityMapper(WorkEntryMapper(LocationMapper(), userMapper, workSiteProjectMapper), userMapper, statusMapper),
            GroupMapper(userMapper, statusMapper),
            labelMapper,
        )
    }

    companion object {
        /** The task area's JSON adapters, registered in the shell's Gson with the others. */
        val jsonAdapters: Set<KClassProvider> = setOf(TaskActivityDeserializer(), DataOpAdapter())
    }
}
