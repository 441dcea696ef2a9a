package app.di2

import app.cache.AnalyticsTracker
import app.callbacks3.Transformer
import app.costcode.fetch.CostCodeFetcher
import app.costcode.fetch.CostCodeLoader
import app.di15.DataStoreModule
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.factory.WorkerCreator
import app.feature.FeatureChecker
import com.elvotec.crew.features.jalbefen.submit.PendingWorkFormSubmissionSync
import javax.inject.Provider
import app.jalbefen.WorkFormStorage
import app.paging.WorkFormsEnabledProvider
import app.upload.AttachmentManager
import app.upload.WorkFormApi
import app.upload.WorkFormRepository
import app.workflow.triggers.WorkflowTriggerRepository
import app.workform.submissions.WorkFormsView
import app.workform.submissions.WorkFormsViewModel
import app.workform.submissions.SubmissionLoader
import app.workform.submissions.SubmissionsViewModel
import app.workform.submit.MultiSubmitWorkFormsViewModel
import app.workform.submit.SubmitWorkFormViewModel
import app.core.error.ServiceFactory
import session.ActiveUserSession
import session.SuspendableJob
import app.workform.submissions.SubmitWorkFormViewModel as ViewSubmissionViewModel

/**
 * Work forms: the API, the forms repository with its offline store and workflow triggers, attachment
 * uploads, and the work-form view models. The shell hands in its service factory (session client), the
 * session job, the organization's features, the analytics tracker and the work-forms navigator.
 */
class WorkFormsGraph(
    component: AppComponent,
    private val services: ServiceFactory,
    private val session: SuspendableJob<ActiveUserSession>,
    private val features: () -> FeatureChecker,
    private val analytics: AnalyticsTracker,
    private val navigator: () -> WorkFormsView,
) : AreaGraph(component) {

    val workFormApi: WorkFormApi by lazy { services.create(WorkFormApi::class.java) }

    /** Work forms come with the WORK_FORMS plan feature. */
    val enabled: WorkFormsEnabledProvider by lazy {
        object : WorkFormsEnabledProvider {
            override suspend fun isEnabled(): Boolean = features().hasFeature(app.access.Feature.WORK_FORMS)
        }
    }

    val storage: WorkFormStorage by lazy { WorkFormStorage(component.app) }

    val triggers: WorkflowTriggerRepository by lazy {
        WorkflowTriggerRepository(session, workFormApi, DataStoreModule.provideWorkFlowsDataStore(component.app), DataStoreModule.provideJson(), enabled)
    }

    val repository: WorkFormRepository by lazy { WorkFormRepository(workFormApi, storage, triggers, analytics) }

    val attachments: AttachmentManager by lazy { AttachmentManager(workFormApi, component.app, analytics) }

    /** The worker that sends the submissions kept offline, for the app's MapWorkerFactory. */
    val workers: Map<Class<out ListenableWorker>, Provider<WorkerCreator>> by lazy {
        mapOf(PendingWorkFormSubmissionSync::class.java to Provider<WorkerCreator> {
            object : WorkerCreator {
                override fun createWorker(context: Context, parameters: WorkerParameters) =
                    PendingWorkFormSubmissionSync(context, parameters, storage, repository)
            }
        })
    }

    override val transformers: Map<Class<*>, Transformer<*, *>> by lazy {
        mapOf(
            WorkFormsViewModel::class.java to Transformer { s: app.workform.submissions.WorkFormLibraryState ->
                WorkFormsViewModel(s, CostCodeLoader(repository), repository, navigator())
            },
            SubmissionsViewModel::class.java to Transformer { s: app.workform.submissions.WorkFormSubmissionsState ->
                SubmissionsViewModel(s, SubmissionLoader(repository), repository, navigator())
            },
            ViewSubmissionViewModel::class.java to Transformer { s: app.workform.submissions.ViewWorkFormSubmissionState ->
                ViewSubmissionViewModel(s, DataStoreModule.provideWorkFormDataSource(repository), navigator())
            },
            SubmitWorkFormViewModel::class.java to Transformer { s: app.workform.submit.SubmitWorkFormSubmissionState ->
                SubmitWorkFormViewModel(s, attachments, component.app, CostCodeFetcher(repository), navigator(), analytics)
            },
            MultiSubmitWorkFormsViewModel::class.java to Transformer { s: app.workform.submit.MultiSubmitWorkFormsSubmissionState ->
                MultiSubmitWorkFormsViewModel(s, navigator())
            },
        )
    }
}
