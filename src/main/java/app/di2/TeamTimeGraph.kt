package app.di2

import app.domain.OrgEmployeeUseCase
import app.factory.InjectableFragment
import app.domain.PageLoader
import app.geofence.EmployeeGroupsRepositoryImpl
import app.mapper.EmployeeInfoLiteMapper
import app.timecard.injection.WorkerSelectionState
import app.timecard.injection.WorkerSelectionViewModel
import app.viewmodel.ComponentFactory
import app.worksite.mapper.EmployeeLiteListMapper
import crew.workform.di.EmployeeGroupSelectionState
import crew.workform.di.EmployeeGroupSelectionViewModel
import employee.selection.EmployeeSelectionState
import employee.selection.EmployeeSelectionViewModel
import androidx.fragment.app.Fragment
import javax.inject.Provider
import retrofit2.Retrofit
import teamtime.ui.TeamTimeTabFragment
import tellenix.service.EmployeeGroupApi

/**
 * The shared pickers that time off, the new time card, projects and tasks open (worker, employee
 * group, employee):
 * each publishes its pick through the app's navigation.
 */
class TeamTimeGraph(component: AppComponent, retrofit: Retrofit) : AreaGraph(component) {

    val employeeGroups by lazy {
        OrgEmployeeUseCase(EmployeeGroupsRepositoryImpl(retrofit.create(EmployeeGroupApi::class.java), EmployeeLiteListMapper(EmployeeInfoLiteMapper())))
    }

    /** The fragments the activity's FragmentFactory builds (the Time cards tab's Team mode). */
    val fragments by lazy {
        mapOf<Class<out Fragment>, Provider<out InjectableFragment>>(TeamTimeTabFragment::class.java to Provider { TeamTimeTabFragment(component.bases.screenTracker, component.bases.analyticsTracker, component.auth.featureAccessChecker) })
    }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(WorkerSelectionViewModel::class.java) { s: WorkerSelectionState ->
                WorkerSelectionViewModel(s, component.start.navigationController)
            },
            factory(EmployeeGroupSelectionViewModel::class.java) { s: EmployeeGroupSelectionState ->
                EmployeeGroupSelectionViewModel(s, component.auth.employeeCache, employeeGroups, component.start.navigationController)
            },
            factory(EmployeeSelectionViewModel::class.java) { s: EmployeeSelectionState ->
                EmployeeSelectionViewModel(s, component.auth.employeeCache, PageLoader(component.org.orgRepository, component.org.orgEmployeesCache), component.start.navigationController)
            },
        )
}
