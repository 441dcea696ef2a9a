/*
 * Supplies the composable pieces of the work form library screen: the top-bar title in the theme's
 * top-bar content colour, history and filter icons, list-item content for the empty and loading
 * cases, and two previews. The list-item lambdas have LazyItemScope receivers and the search bar
 * has a ColumnScope receiver, so they can only be called inside a lazy list item or a column. Both
 * previews render WorkFormLibraryContent from a fixed WorkFormLibraryState with no-op callbacks,
 * so taps, refreshes and paging do nothing.
 */
package app.jalbefen.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cache2.LoadProgress
import app.resources.R
import theme.AppTheme
import app.workform.PublishState
import app.workform.WorkForm
import app.workform.WorkFormLibraryPage
import app.workform.submissions.WorkFormLibraryState
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

/**
 * Each lambda is a val on an object, so it is created once and the same instance is handed out on
 * every use.
 */
internal object WorkFormLibraryContentLambdas {

    internal val titleLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.workTasks), color = AppTheme.colors.topBarContent)
    }

    /**
     * A null contentDescription leaves the icon without an accessibility label, so it is treated
     * as decorative; the filter icon below does the same.
     */
    internal val iconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.History, contentDescription = null)
    }

    internal val filterIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.FilterList, contentDescription = null)
    }

    internal val searchBarLambda: @Composable (ColumnScope.() -> Unit) = {
    }

    internal val emptyStateLambda: @Composable (LazyItemScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 40dp padding spaces the message away from the list edge and from the
            // illustration below it.
            Text(stringResource(R.string.loadEmptySubmissions), Modifier.padding(40.dp))
            // The null second argument gives the illustration no description, so screen readers
            // announce only the message text.
            Icon(
                painterResource(R.drawable.empty),
                null,
                modifier = Modifier.padding(16.dp))
        }
    }

    /**
     * fillMaxSize followed by wrapContentSize(Center) lets the spinner keep its own size while it
     * is centred in the space the item gives it.
     */
    internal val loadingLambda: @Composable (LazyItemScope.() -> Unit) = {
        CircularProgressIndicator(Modifier.fillMaxSize().wrapContentSize(Alignment.Center))
    }

    /**
     * Shows the populated layout: a Success page holding one published form with ten submissions
     * and no filters.
     */
    internal val previewLambda: @Composable () -> Unit = {
        WorkFormLibraryContent(
            WorkFormLibraryState(
                page = Success(
                    WorkFormLibraryPage(
                        data = listOf(
                            WorkForm(
                                id = 1,
                                title = "test",
                                description = "description",
                                status = PublishState.Published,
                                formVersionId = 1,
                                structure = "{}",
                                submissionsCount = 10,
                            )
                        ),
                        filters = emptyList(),
                        pagination = LoadProgress(1, 1, 50)
                    )
                )
            ),
            onRefresh = {},
            onLoadNextPage = {},
            onSearch = {},
            onFilterStatus = {},
            onViewSubmission = {},
            onCreateSubmission = {}
        )
    }

    /**
     * Only page is passed, so the other WorkFormLibraryState fields take their defaults, and
     * Loading makes the content render its in-progress state.
     */
    internal val loadingPreviewLambda: @Composable () -> Unit = {
        WorkFormLibraryContent(
            WorkFormLibraryState(
                page = Loading()
            ),
            onRefresh = {},
            onLoadNextPage = {},
            onSearch = {},
            onFilterStatus = {},
            onViewSubmission = {},
            onCreateSubmission = {}
        )
    }
}
