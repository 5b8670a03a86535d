/*
 * Shows a full-screen loading state for the comment section. A padded column fills the space it is
 * given and centres a single LoadingState, whose text comes from a string resource.
 */
package almerex.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.LoadingState

@Composable
internal fun AlmeRexLoadingContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column's Center arrangement and CenterHorizontally alignment place this indicator in
        // the middle of the padded area.
        LoadingState(
            text = stringResource(id = R.string.feature_recipe_comment_section_loading_comments)
        )
    }
}
