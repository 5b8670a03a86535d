/*
 * Centres a loading state, with a text label from this module's string resources, in all the space
 * the parent allows.
 */
package app.comment.ui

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
internal fun CommentThreadLoadingContent(modifier: Modifier = Modifier) {
    // fillMaxSize comes before padding, so the 16dp inset sits inside the full area and the
    // centred content stays clear of its edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is looked up through stringResource, so it follows the current locale.
        LoadingState(
            text = stringResource(id = R.string.feature_recipe_comment_section_loading_comments)
        )
    }
}
