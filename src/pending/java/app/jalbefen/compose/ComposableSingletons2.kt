package app.jalbefen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.StringIds

/**Singleton instances of Compose lambdas. */
object ComposableSingletons2 {
  /**Lambda: Upload button label (uppercase). */
  val uploadButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(StringIds.uploadButton).uppercase())
  }

  /**Lambda: Cancel button label (uppercase). */
  val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(StringIds.cancelButton).uppercase())
  }

  /**Lambda: Title text. */
  val titleText: @Composable () -> Unit = {
    Text(stringResource(StringIds.title))
  }

  /**Lambda: Title content with a heavier font weight. */
  val titleContent: @Composable () -> Unit = {
    ProvideTextStyle(
      value = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
      content = titleText,
    )
  }

  /**Lambda: Scrollable body column with the message text. */
  val bodyContent: @Composable () -> Unit = {
    Column(
      modifier = Modifier.verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // The message sits in a vertically scrolling column, so text longer than the available
      // height scrolls instead of being cut off. The scroll position comes from
      // rememberScrollState, so it is kept across recompositions but starts at the top whenever
      // this lambda enters the composition again. With only this one child, the 8 dp spacing adds
      // no gap, because spacedBy puts space only between children.
      Text(stringResource(StringIds.message))
    }
  }

  /**Lambda: Alert with no-op callbacks. */
  val alertContent: @Composable () -> Unit = {
    AttachmentUploadAlert({}, {})
  }

  /**Lambda: Empty default content. */
  val defaultEmptyContent: @Composable () -> Unit = {
  }

  /**Lambda: Body text. */
  val bodyText: @Composable () -> Unit = {
    Text(stringResource(StringIds.bodyText))
  }

  /**Lambda: Body content with a heavier font weight. */
  val bodyTextContent: @Composable () -> Unit = {
    ProvideTextStyle(
      value = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
      content = bodyText,
    )
  }

  /**Lambda: Progress alert at 50. */
  val progressAlertContent: @Composable () -> Unit = {
    AttachmentUploadProgressAlert(50)
  }
}
