package app.ui.dialog2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.time.Duration

/** The value picked in a scroll picker, as its text; null until one is picked. */
class PickerState(initial: String?) {
    var value: String? by mutableStateOf(initial)
}

@Composable
fun rememberPickerState(initial: String? = null): PickerState = remember { PickerState(initial) }

/**
 * A scrolling column of whole minutes from 0 to [maxValue] in [step]s; tapping one puts it into
 * [state]. Until then [defaultValue] is shown as picked.
 */
@Composable
fun DurationScrollPicker(
    maxValue: Duration,
    step: Duration,
    defaultValue: Long,
    state: PickerState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    val minutes = remember(maxValue, step) { (0L..maxValue.inWholeMinutes step step.inWholeMinutes).toList() }
    val picked = state.value?.toLongOrNull() ?: defaultValue
    val listState = rememberLazyListState((minutes.indexOf(picked) - 2).coerceAtLeast(0))
    LazyColumn(modifier.height(200.dp), state = listState, horizontalAlignment = Alignment.CenterHorizontally) {
        items(minutes) { value ->
            Text(
                text = value.toString(),
                style = textStyle,
                fontWeight = if (value == picked) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().clickable { state.value = value.toString() }.padding(8.dp),
            )
        }
    }
}
