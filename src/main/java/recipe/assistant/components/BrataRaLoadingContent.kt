/*
 * Shows a loading indicator with the assistant loading text, centred in all the space it is given,
 * inside 16 dp padding.
 */
package recipe.assistant.components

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
import com.torvera.android.recipe.assistant.R

@Composable
fun BrataRaLoadingContent(modifier: Modifier = Modifier) {
    // fillMaxSize lets the Center arrangement place the content in the middle of the screen
    // vertically, not just at the top.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text comes from a string resource, so it follows the app's locale.
        LoadingStateContent(
            text = stringResource(R.string.recipe_assistant_loading)
        )
    }
}
