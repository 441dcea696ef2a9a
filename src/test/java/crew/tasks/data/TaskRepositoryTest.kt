package crew.tasks.data

import android.app.Application
import app.cache.ErrorDetailsResolver
import app.cache2.ErrorDetails
import app.core.error.ApiErrorResolver
import app.di2.AppComponent
import app.di2.TasksGraph
import com.elvotec.core.data.api.ApiErrorException
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import okhttp3.OkHttpClient
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.cache2.Update
import recurrence.ActivityLog
import recurrence.DailyByIntervalRecurrence
import recurrence.CheckListChange
import recurrence.CheckListItem.CheckListItemStatus
import recurrence.HistoryEntry
import recurrence.LabelOperation
import recurrence.NeverRecurring
import recurrence.Task.TaskStatus
import recurrence.TaskFilter
import recurrence.TaskMutation
import recurrence.TaskMutation.UpdateTask.UpdateType
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer
import java.util.Date
import java.util.TimeZone

/** The task repository, as TasksGraph joins it, against the server stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class TaskRepositoryTest {

    private val server = CrewServer.start()
    private val owner = server.state.createAccount("Ana", "Diaz", "ana@example.com", null)
    private val org = server.state.createOrganization("Diaz Builders", owner)
    private val worker = server.state.invite(org.id, "Ben", "Ruiz", "+15550100", null, 1)
    private val token = server.state.startSession(owner).token

    private val gson = GsonBuilder().apply {
        (TasksGraph.jsonAdapters + app.core.error.Employee()).forEach { registerTypeAdapter(it.kClass.java, it) }
    }.create()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
    private val repository = TasksGraph(
        AppComponent.builder().app(RuntimeEnvironment.getApplication()).build(), retrofit, gson,
        object : ApiErrorResolver {
            override fun resolve(errorResponse: Response) = throw AssertionError()
            override fun resolveBody(statusCode: Int, errorBody: JsonElement) = ApiErrorException(statusCode, statusCode * 1000, errorBody.toString())
            override fun trackNetworkError(request: okhttp3.Request, error: Throwable) = Unit
        },
        object : ErrorDetailsResolver {
            override fun resolve(error: Throwable) = ErrorDetails(message = error.message.orEmpty())
        },
    ).taskRepository

    private val utc = TimeZone.getTimeZone("UTC")
    private val day = Date(1_767_225_600_000) // 2026-01-01 00:00 UTC

    @After
    fun stop() = server.stop()

    private fun create(title: String, start: Date = day, checklist: List<String> = emptyList()) = repository.applyTaskAction(
        TaskMutation.CreateTask(
            org.id, title, setOf(worker.id), emptySet(), utc, start, null, emptySet(), null, null,
            checklist.map { CheckListItemStatus.Incomplete to it }, true, NeverRecurring,
        )
    ).blockingGet()

    @Test
    fun tasksNeedTheSchedulingFeature() {
        val error = runCatching { create("Pour concrete") }.exceptionOrNull()
        assertEquals(403, (error as HttpException).code())
    }

    @Test
    fun createListCompleteAndDeleteATask() {
        server.state.enableFeature(org.id, "SCHEDULING_AND_TASKS")
        val task = create("Pour concrete", checklist = listOf("Rebar", "Forms"))
        create("Frame walls", Date(day.time + 86_400_000))
        assertEquals(setOf(worker.id), task.assignees.map { it.id }.toSet())
        assertEquals(2, task.checkListItemsCount)

        val today = repository.searchTasks(org.id, listOf(TaskFilter.ByDate(Date(day.time + 3_600_000)))).blockingGet()
        assertEquals(listOf("Pour concrete"), today.data.map { it.title })
        val mine = repository.searchTasks(org.id, listOf(TaskFilter.ByEmployee(worker.id, emptyList()), TaskFilter.ByKeywords("frame"))).blockingGet()
        assertEquals(listOf("Frame walls"), mine.data.map { it.title })

        val done = repository.updateTaskOccurrence(TaskMutation.UpdateTask(org.id, task.taskId, status = TaskStatus.Complete)).blockingGet()
        assertEquals(TaskStatus.Complete, done.status)
        val checklist = repository.fetchChecklist(org.id, task.taskId).blockingGet()
        val rebar = checklist.items.first()
        repository.updateChecklistItems(listOf(CheckListChange.Update(org.id, task.taskId, checklist.id, rebar.id, status = CheckListItemStatus.Complete))).blockingGet()
        assertEquals(1, repository.fetchChecklist(org.id, task.taskId).blockingGet().countCompletedItems())

        val logs = repository.fetchActivities(org.id, task.taskId).blockingGet().data.map { (it as HistoryEntry.LogEntry).log }
        assertEquals(
            listOf(ActivityLog.ItemStatusChanged("Rebar", CheckListItemStatus.Complete), ActivityLog.StatusChanged(TaskStatus.Complete), ActivityLog.Added),
            logs,
        )

        repository.buildDeleteOccurrence(TaskMutation.DeleteTask(done, null)).blockingAwait()
        assertTrue(repository.searchTasks(org.id, listOf(TaskFilter.ByKeywords("concrete"))).blockingGet().data.isEmpty())
    }

    @Test
    fun editSetsAndClearsTheDueDateAndTheRepeatRule() {
        server.state.enableFeature(org.id, "SCHEDULING_AND_TASKS")
        val task = create("Inspect site")
        val due = Date(day.time + 7_200_000)
        fun update(change: TaskMutation.UpdateTask) = repository.updateTaskOccurrence(change).blockingGet()
        assertEquals(due, update(TaskMutation.UpdateTask(org.id, task.taskId, dueDate = Update.Assign(due))).dueDate)
        val repeating = update(
            TaskMutation.UpdateTask(
                org.id, task.taskId, dueDate = Update.Empty, timeZone = utc, startDate = day,
                recurringOptions = DailyByIntervalRecurrence(day, 2), updateType = UpdateType.THIS_AND_FUTURE_TASKS,
            )
        )
        assertEquals(null, repeating.dueDate)
        assertEquals(2, (repeating.recurrence as DailyByIntervalRecurrence).intervalCount)
    }

    @Test
    fun labelsAreCreatedRenamedAndDeletedInOneBatch() {
        server.state.enableFeature(org.id, "SCHEDULING_AND_TASKS")
        val samples = repository.fetchTasks(org.id).blockingGet()
        val (urgent, late) = repository.applyBulkActions(
            listOf(LabelOperation.Add(org.id, "Urgent", samples.first().rgbColor), LabelOperation.Add(org.id, "Late", null))
        ).blockingGet()
        repository.applyBulkActions(listOf(LabelOperation.Update(org.id, urgent.id, "Now", null), LabelOperation.Delete(org.id, late.id))).blockingGet()
        val page = repository.fetchLabel(org.id).blockingGet()
        assertEquals(listOf("Now" to samples.first().rgbColor), page.data.map { it.name to it.rgbColor })
    }
}
