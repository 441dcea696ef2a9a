/*
 * Serves work-site projects, cost codes and clock-in suggestions from the network when online, and
 * falls back to a protobuf snapshot kept in DataStore when offline or when a call fails with a
 * connection or unreachable error. The class is also an expiring cache whose value is the
 * organization id of the stored snapshot. The init block restores that state from the snapshot and
 * then starts refreshCache. refreshCache follows the employee's organization and schedules jobs
 * that either rewrite the snapshot through updateOrgCostCodes or wipe it through clearData.
 */
package app.geofence

import android.app.Application
import android.content.Context
import androidx.datastore.rxjava3.RxDataStore
import androidx.datastore.rxjava3.rxDataStore
import app.auth.storage.EmployeeCache
import app.cache.CacheRefresher
import app.cache.ExpiringCache
import app.cache2.CacheEntry
import app.cache2.CacheRefreshPolicy
import app.cache2.Duration2
import app.core.device.isNetworkAvailable
import app.core.error.NetworkErrors
import app.model.CostCode
import app.model.ProjectInfo
import app.model.WorkSiteProject
import app.model.ProjectQuery
import app.network.WorkSiteApi
import app.proto.status.WorkSiteSnapshot
import app.timecard9.ObroNixSuggestion
import app.timecard9.ProjectInfoSuggestion
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.WorkSiteMapper
import app.worksite.mapper.WorkSiteProjectMapper
import tellenix.service.JobCodeApi
import tellenix.service.MobileSyncApi
import tellenix.service.buildWorkSiteQuery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import timecard.sync.ProjectDataMapper
import timecard.sync.ProjectDataSerializer

class ClockInObroNixProtoData(
    private val application: Application,
    private val api: MobileSyncApi,
    private val costCodeApi: JobCodeApi,
    private val workSiteMapper: WorkSiteMapper,
    private val workSiteProjectMapper: WorkSiteProjectMapper,
    private val costCodeMapper: CostCodeMapper,
    private val protoMapper: ProjectDataMapper,
    private val cacheRefreshScheduler: CacheRefresher,
    private val employeeCache: EmployeeCache
) : ExpiringCache<Long>(CACHE_KEY), WorkSiteApi {
    companion object {
        private const val CACHE_KEY = "ClockInObroNixProtoData"

        /**
         * Used only as the refresh interval passed to Duration2.of in refreshCache.
         */
        private const val cacheVersion = 8L

        const val PROJECT_PROTO_FILE_NAME = "cached_worksite_project_cost_code.pb"
    }

    /**
     * The delegate lazily creates a DataStore bound to PROJECT_PROTO_FILE_NAME and
     * ProjectDataSerializer, and every read and write goes through currentDataStore.
     */
    private val Context.dataStore: RxDataStore<WorkSiteSnapshot> by rxDataStore(
        fileName = PROJECT_PROTO_FILE_NAME,
        serializer = ProjectDataSerializer
    )

    init {
        // Only the first snapshot is read, and a read error is replaced by the default instance so
        // start-up still reaches refreshCache.
        currentDataStore().data()
            .firstOrError()
            .onErrorReturnItem(WorkSiteSnapshot.getDefaultInstance())
            .subscribe { protoData ->
                if (protoData.timeStamp > 0) {
                    // A positive timeStamp means a snapshot was written, so its orgId and write
                    // time become the cache entry and expiry continues from the original save.
                    setState(
                        CacheEntry.WithValue(
                            value = protoData.orgId.toLong(),
                            timestamp = protoData.timeStamp
                        )
                    )
                    refreshCache()
                } else {
                    // A default snapshot has a timeStamp of 0, so it takes this branch and the
                    // cache starts out empty.
                    setState(
                        CacheEntry.Empty(0L)
                    )
                    refreshCache()
                }
            }
    }

    override fun getWorkSite2(orgID: Int): Single<List<WorkSiteProject>> {
        // Wrapping the call in defer runs the network check at subscription time rather than at
        // call time.
        return Single.defer {
            if (application.isNetworkAvailable()) {
                api.listOrgProjectWorkSites(
                    orgId = orgID,
                    query = buildWorkSiteQuery(
                        filters = listOf(ProjectQuery.ByArchivedProjectStatus(false)),
                        page = 1,
                        limit = -1
                    )
                ).map { value ->
                    workSiteProjectMapper.toPagedWorkSiteProjects(
                        orgId = orgID,
                        filters = listOf(ProjectQuery.ByArchivedProjectStatus(false)),
                        response = value
                    ).data
                }
            } else {
                // Offline, the result is whatever project list the snapshot last stored.
                getWorkSiteProjects()
            }
        }.onErrorResumeNext { err ->
            if (NetworkErrors.isConnectionError(err) || NetworkErrors.isUnreachable(err)) {
                getWorkSiteProjects()
            } else {
                Single.error(err)
            }
        }

    }

    override fun getWorkSiteStatus(orgID: Int, workSiteID: Int): Single<List<CostCode>> {
        return Single.defer {
            if (application.isNetworkAvailable()) {
                // Each job code returned for the work site is mapped on its own through
                // costCodeMapper.
                costCodeApi.getJobCodes(orgID, workSiteID).map { value ->
                    value.map {
                        costCodeMapper.mapCostCode(it)
                    }
                }
            } else {
                getCostCodes(workSiteID)
            }
        }.onErrorResumeNext { err ->
            if (NetworkErrors.isConnectionError(err) || NetworkErrors.isUnreachable(err)) {
                getCostCodes(workSiteID)
            } else {
                Single.error(err)
            }
        }
    }

    private fun currentDataStore(): RxDataStore<WorkSiteSnapshot> {
        return application.dataStore
    }

    private fun getCostCodes(workSiteId: Int): Single<List<CostCode>> {
        return currentDataStore()
            .data()
            .firstOrError()
            .map { protoData ->
                protoMapper.mapCostCodes(
                    protoData
                        .costCodesMap[workSiteId.toString()]?.costCodesList.orEmpty()
                )
            }
    }

    private fun getWorkSiteProjects(): Single<List<WorkSiteProject>> {
        return currentDataStore()
            .data()
            .firstOrError()
            .map { protoData ->
                protoMapper.mapProjects(
                    protoData.workSiteProjectsList
                )
            }
    }

    private fun refreshCache() {
        // distinctUntilChanged means only a change of organization cancels and reschedules the
        // refresh, not every employee-cache emission.
        employeeCache.stateObservable
            .map {
                // -1 when no employee is cached
                if (it is CacheEntry.WithValue) it.value.organizationId else -1
            }
            .distinctUntilChanged()
            .subscribe { orgId ->
                cacheRefreshScheduler.cancel(this)
                //For different orgId Invalidate Cached Data
                if (this.peekValue() == null || orgId.toLong() != this.peekValue()) {
                    setState(CacheEntry.Empty(0L))
                }
                // canRefreshWhenEmpty lets the scheduler fetch right after the cache was emptied
                // above.
                cacheRefreshScheduler.schedule(
                    this,
                    CacheRefreshPolicy(
                        Duration2.of(cacheVersion),
                        canRefreshWhenEmpty = true
                    )
                ) {
                    if (orgId != -1) {
                        // The cache state is set only after the snapshot write succeeds, and the
                        // stored org id is what the next organization change is compared against.
                        updateOrgCostCodes(orgId).doOnSuccess {
                            setState(
                                CacheEntry.WithValue(orgId.toLong())
                            )
                        }.ignoreElement()
                    } else {
                        // No organization: wipe the stored snapshot and stop refreshing
                        clearData()
                            .onErrorComplete()
                            .doOnComplete {
                                // onErrorComplete lets this cancel run even if clearing fails, so
                                // no further refresh is scheduled while there is no organization.
                                cacheRefreshScheduler.cancel(this)
                            }
                    }
                }
            }
    }

    fun clearData(): Completable {
        // The whole snapshot is replaced by the default instance, so its timeStamp of 0 makes the
        // next init start with an empty cache.
        return currentDataStore().updateDataAsync {
            Single.just(WorkSiteSnapshot.getDefaultInstance())
        }.ignoreElement()
    }

    private fun updateOrgCostCodes(orgId: Int): Single<WorkSiteSnapshot> {
        // The new snapshot is built inside the DataStore transform, so if getMobileCacheData fails
        // the stored data is left as it was.
        return currentDataStore().updateDataAsync {
            api.getMobileCacheData(orgId).map { response ->
                protoMapper.buildSnapshot(orgId = orgId, data = response)
            }
        }
    }



    override suspend fun updateWorkSites(
        orgID: Int,
        workSiteId: Int,
        timeCardId: Int,
        workSiteIds: List<Int>
    ): List<ObroNixSuggestion> {

        // With no network, the API is skipped and suggestions come straight from the snapshot.
        if (!application.isNetworkAvailable()) {
            return buildWorkSiteGroups(workSiteIds, timeCardId)
        }

        return runCatching {

            // workSiteId is sent as employeeId, and the geofence ids are joined with commas, so
            // [3, 5] becomes "3,5".
            val response = api.getObroNixSuggestions(
                orgId = orgID,
                employeeId = workSiteId,
                geofenceIds = workSiteIds.joinToString(",")
            )

            response.data.map { data ->
                val workSite = workSiteMapper.toWorkSite(data.geofence!!)
                ObroNixSuggestion(
                    timeCardId,
                    workSite = workSite,
                    projectSuggestions = data.org_project_suggestions!!.map {
                        ProjectInfoSuggestion(
                            projectInfo = ProjectInfo(it.id, it.name),
                            costCodeSuggestions = it.org_cost_code_suggestions.map { code ->
                                costCodeMapper.mapCostCode(code)
                            }
                        )
                    }
                )
            }
        }.getOrElse { throwable ->
            if (NetworkErrors.isConnectionError(throwable)
                || NetworkErrors.isUnreachable(throwable)
            ) {
                // Only connection and unreachable failures are turned into snapshot-based
                // suggestions.
                buildWorkSiteGroups(workSiteIds, timeCardId)
            } else {
                throw throwable
            }
        }
    }

    // Offline fallback built from the stored snapshot, one entry per requested work site id
    private suspend fun buildWorkSiteGroups(
        workSiteIds: List<Int>,
        timeCardId: Int
    ): List<ObroNixSuggestion> {
        val data = currentDataStore().data().firstOrError().await()

        // Only stored projects whose work site was requested are kept, grouped by work-site id.
        val grouped = data.workSiteProjectsList
            .filter { workSiteIds.contains(it.workSite.id) }
            .groupBy { it.workSite.id }

        // Output follows the order of workSiteIds. Ids with no stored projects are dropped, so ids
        // [3, 5] with projects only for 3 give a single entry, and a repeated id gives repeated
        // entries.
        return workSiteIds.mapNotNull { id ->
            val projects = grouped[id] ?: return@mapNotNull null
            // Every group from groupBy has at least one project, and its first project supplies
            // the work site.
            val workSite = projects.firstOrNull() ?: return@mapNotNull null

            ObroNixSuggestion(
                timeCardId = timeCardId,
                workSite = protoMapper.mapWorkSite(workSite.workSite),
                projectSuggestions = projects.map { project ->
                    val costCodes = data
                        .costCodesMap[project.project.id.toString()]
                        ?.costCodesList
                        .orEmpty()

                    ProjectInfoSuggestion(
                        projectInfo = ProjectInfo(
                            id = project.project.id,
                            name = project.project.name
                        ),
                        costCodeSuggestions = protoMapper.mapCostCodes(costCodes)
                    )
                }
            )
        }
    }
}
