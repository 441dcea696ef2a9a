package com.elvotec.crew.features.scheduling

import android.app.Application
import android.os.Looper
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.di2.AppComponent
import checklist.ShiftSchedulingView
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.scheduling.presentation.model.TaskAction
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState.TasksMode
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recurrence.NeverRecurring
import recurrence.Task
import recurrence.TaskMutation
import java.lang.reflect.Proxy
import java.util.Date
import java.util.TimeZone

/** The Tasks tab's view model as the app's component builds it, signed in, against the server stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class TasksViewModelTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ana", "Diaz", "ana@example.com", null, "secret-pass")
    private val org = state.createOrganization("Diaz Builders", owner)
    private val shown = ArrayList<String>()
    private val component = RuntimeEnvironment.getApplication().let { app ->
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("crew").setApiKey("local").build())
        }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        AppComponent.builder().app(app).build()
    }

    init {
        state.enableFeature(org.id, "SCHEDULING_AND_TASKS")
        val session = component.auth.accountRepository.signInWithEmail("ana@example.com", "secret-pass").blockingGet()
        component.auth.authTokenPreference.setAuthSession(session)
        component.auth.userManager.saveUser(session.profile)
        component.tasks.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShiftSchedulingView::class.java)) { _, method, _ ->
            shown += method.name
            null
        } as ShiftSchedulingView
    }

    private val me get() = component.auth.employeeCache.requireValue()

    private fun create(title: String, start: Date) = component.tasks.taskRepository.applyTaskAction(
        TaskMutation.CreateTask(
            org.id, title, setOf(me.infoId), emptySet(), TimeZone.getDefault(), start, null, emptySet(), null, null,
            emptyList(), true, NeverRecurring,
        )
    ).blockingGet()

    private fun viewModel(initial: TasksState) =
        component.viewModelFactory().create(TasksViewModel::class.java, initial) as TasksViewModel

    private fun TasksViewModel.await(check: (TasksState) -> Boolean): TasksState {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = withState(this) { it }
            if (check(s)) return s
            check(System.currentTimeMillis() < end) { "timed out at $s" }
            Thread.sleep(20)
        }
    }

    private fun TasksState.titles() = (tasksRequest as? SuccessResult)?.value?.data?.map { it.title }

    @Test
    fun theTabListsTheTasksOfTheChosenDay() {
        val today = Date()
        val tomorrow = Date(today.time + 86_400_000)
        create("Pour concrete", today)
        create("Frame walls", tomorrow)

        val tasks = viewModel(TasksState(today))
        assertEquals(listOf("Pour concrete"), tasks.await { it.titles() != null }.titles())

        tasks.setScheduleDate(TasksState(tomorrow).scheduleDate)
        assertEquals(listOf("Frame walls"), tasks.await { it.titles() == listOf("Frame walls") }.titles())
    }

    @Test
    fun completingSelectedTasksAtOnceAndTheAlreadyCompleteError() {
        val task = create("Pour concrete", Date())
        val tasks = viewModel(TasksState(Date()))
        tasks.changeMode(TasksMode.Status)
        tasks.await { it.titles() == listOf("Pour concrete") }

        tasks.toggleSelection(task)
        tasks.performBulkAction(TaskAction.CompleteTasks)
        // done, the incomplete list is loaded again and no longer holds it
        tasks.await { it.bulkRequest is SuccessResult && it.titles() == emptyList<String>() }
        assertEquals(Task.TaskStatus.Complete, component.tasks.taskRepository.fetchTask(org.id, task.taskId).blockingGet().status)

        tasks.setStatus(Task.TaskStatus.Complete)
        tasks.await { it.titles() == listOf("Pour concrete") }
        tasks.toggleSelection(task)
        tasks.performBulkAction(TaskAction.CompleteTasks)
        val failed = tasks.await { it.bulkRequest is FailResult }.bulkRequest as FailResult
        assertEquals("All selected tasks are already complete", component.bases.errorDetailsResolver.resolve(failed.error).message)
    }
}
