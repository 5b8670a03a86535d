/*
 * Shows the loading state of the feedback screen by passing a localized loading message to the
 * shared LoadingStateContent, centered in a column that fills the available space.
 */
package feedback.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.LoadingStateContent
import feedback.res.FeedbackStrings

@Composable
fun FeedbackLoadingStateContent(modifier: Modifier = Modifier) {
    val loadingStateMessage = stringResource(FeedbackStrings.send_feedback_loading)

    // fillMaxSize comes before padding, so the column takes all the space it gets and its content
    // is inset by 16dp. Centering on both axes puts the loading content in the middle.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingStateContent(
            text = loadingStateMessage,
        )
    }
}
