/*
 * Defines the fixed set of bottom-navigation tabs. Each tab has a title and an icon resource, and
 * each builds its own FragmentProvider from an optional Parcelable argument. buildTabs walks the
 * entries in declaration order and checks each tab against the user's role and features. It then
 * splits them into main, more and unavailable lists, wrapped in BottomNavTabs. Tab ids come from
 * the enum name, and findById maps such an id back to its entry.
 */
package app.nav

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.access.Employee
import app.access.Feature
import app.auth.model.FragmentProvider
import app.card.CardDestination
import app.projects.ui.ProjectsLandingDestination
import app.timesummary.model.TimeCardsLandingEntry
import app.workform.library.WorkFormLibraryDestination
import com.elvotec.crew.R
import com.elvotec.crew.app.presentation.main.MoreNavOptionsFragment
import com.elvotec.crew.features.clock.presentation.model.ClockEvent
import com.elvotec.crew.features.clock.presentation.model.ClockFragmentModel
import com.elvotec.crew.features.scheduling.presentation.model.TasksFragmentModel
import java.util.Date

/**
 * Represents a tab in the bottom navigation
 */
enum class BottomNavTab(@param:StringRes val titleId: Int, @param:DrawableRes val iconId: Int) {
    Clock(R.string.home_adjust_time_title, R.drawable.ic_clock) {
        // Any argument that is not a ClockEvent, including null, reaches the model as null.
        override fun createDestination(parcelable: Parcelable?): FragmentProvider =
            ClockFragmentModel(parcelable as? ClockEvent)
    },
    TimeCards(R.string.home_time_log_title, R.drawable.ic_time_cards) {
        override fun createDestination(parcelable: Parcelable?): FragmentProvider {
            return TimeCardsLandingEntry(parcelable)
        }
    },
    Tasks(R.string.home_tasks_title, R.drawable.ic_tasks) {
        // Only a SerializableWrapper whose value is a Date passes that date on; anything else
        // gives a null date.
        override fun createDestination(parcelable: Parcelable?): FragmentProvider =
            TasksFragmentModel((parcelable as? SerializableWrapper)?.value as? Date)
    },
    /**
     * Projects, WorkFormLibrary and Card ignore the argument and always return the same
     * destination object.
     */
    Projects(R.string.home_project_tasks, R.drawable.ic_projects) {
        override fun createDestination(parcelable: Parcelable?): FragmentProvider = ProjectsLandingDestination
    },
    WorkFormLibrary(R.string.home_work_forms_title, R.drawable.ic_work_forms) {
        override fun createDestination(parcelable: Parcelable?): FragmentProvider = WorkFormLibraryDestination
    },
    Card(R.string.home_card_title, R.drawable.ic_credit_card) {
        override fun createDestination(parcelable: Parcelable?): FragmentProvider = CardDestination
    },
    More(R.string.home_more_title, R.drawable.ic_hamburger_menu) {
        // Passes the argument only when it is a MoreNavOptionsArgs, otherwise null.
        override fun createDestination(parcelable: Parcelable?): FragmentProvider =
            MoreNavOptionsFactory(parcelable as? MoreNavOptionsFragment.MoreNavOptionsArgs)
    };

    /**
     * Derived from the enum name's hash, so a tab gets the same id on every run, which findById
     * relies on.
     */
    val id: Int get() = name.hashCode()

    /**
     * Callers pass whatever Parcelable they hold for the tab, possibly null, so each entry must
     * tolerate a missing or wrongly typed argument.
     */
    abstract fun createDestination(parcelable: Parcelable?): FragmentProvider

    companion object {
        /**
         * Splits the tabs into main, more and unavailable ones for a particular user's role and features.
         *
         * @param role current user's role
         * @param featureSet current user's enabled [Feature]s
         */
        fun buildTabs(role: Employee.EmployeeRole, featureSet: Set<Feature>): BottomNavTabs {
            val shownTabs = mutableListOf<BottomNavTab>()
            val unavailableTabs = mutableListOf<BottomNavTab>()
            // entries keeps declaration order, which decides both the bar order and which tabs
            // overflow.
            val tabs = entries.toList()
            val maxItemsIndex = MAX_ITEM_COUNT
            for (tab in tabs) {
                // Clock, TimeCards and Tasks are always shown, Projects for any role but Worker,
                // and WorkFormLibrary only with WORK_FORMS; More and Card always go to
                // unavailableTabs.
                val featureEnabled = when (tab) {
                    Clock -> true
                    TimeCards -> true
                    Tasks -> true
                    Projects -> role != Employee.EmployeeRole.Worker
                    WorkFormLibrary -> featureSet.contains(Feature.WORK_FORMS)
                    More -> false
                    Card -> false
                }
                if (featureEnabled) {
                    shownTabs.add(tab)
                } else {
                    unavailableTabs.add(tab)
                }
            }
            // When more tabs qualify than the bar holds, the last slot becomes More and the
            // overflow moves behind it.
            return if (shownTabs.size - maxItemsIndex > 0) {
                // With six shown tabs, take(4) plus More fills the five slots.
                val visibleTabs = shownTabs.toList().take(maxItemsIndex - 1) + More
                // For six shown tabs this is takeLast(6 - 5 + 1 = 2), the fifth and sixth tabs,
                // which More replaced on the bar.
                val moreTabs = shownTabs.takeLast(shownTabs.size - maxItemsIndex + 1)
                BottomNavTabs(visibleTabs, moreTabs, unavailableTabs)
            } else {
                BottomNavTabs(shownTabs, emptyList(), unavailableTabs)
            }
        }

        /**
         * Returns null when no tab's id matches.
         */
        fun findById(id: Int) = entries.find { it.id == id }

        /** How many items fit on the Bottom Navigation Bar */
        private const val MAX_ITEM_COUNT = 5
    }
}
