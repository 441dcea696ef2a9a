/*
 * Holds the content for the expense card tab as a single composable lambda that takes the
 * scaffold's content padding. It shows placeholder text in a top-start column.
 */
package app.expensecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ExpenseCardSingletons {

    /**
     * The padding passed in is applied to the column so that the content stays clear of the
     * surrounding bars.
     */
    val contentLambda: (@Composable (PaddingValues) -> Unit) = { contentPadding ->
        Column(
            Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("I'm the expense card tab")
        }
    }
}
