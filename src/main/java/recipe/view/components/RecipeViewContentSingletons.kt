/*
 * Defines four composable lambdas held once in an object, each meant to be emitted as a lazy-list
 * item and each delegating to a private composable: two padded heading texts from string
 * resources, a centered circular progress indicator in a full-width box, and a tall fixed-height
 * spacer. Because the lambdas are vals on an object, callers always receive the same instances
 * instead of new lambdas on each use.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import strings.R
import app.mise.compose.AppTheme

object RecipeViewContentSingletons {
    /**
     * Renders sectionTitleItem, which draws a centered progress indicator rather than text.
     */
    val sectionTitle: @Composable LazyItemScope.() -> Unit = {
        sectionTitleItem()
    }

    val subtitle: @Composable LazyItemScope.() -> Unit = {
        subtitleItem()
    }

    val caption: @Composable LazyItemScope.() -> Unit = {
        captionItem()
    }

    /**
     * Emits a fixed 1000 dp of empty vertical space as a list item.
     */
    val spacer: @Composable LazyItemScope.() -> Unit = {
        spacerItem()
    }

    @Composable
    private fun captionItem() {
        // Top padding is applied before horizontal padding, so the heading gets 48 dp above and 24
        // dp on each side.
        Text(
            text = stringResource(R.string.recipe_view_caption),
            modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 24.dp),
            style = AppTheme.typography.headingText
        )
    }

    @Composable
    private fun sectionTitleItem() {
        // fillMaxWidth gives Alignment.Center the full row width, so the indicator sits in the
        // horizontal middle inside the 24 dp side padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = AppTheme.colors.progressIndicator)
        }
    }

    @Composable
    private fun spacerItem() {
        Spacer(modifier = Modifier.height(1000.dp))
    }

    @Composable
    private fun subtitleItem() {
        // Uses the same 48 dp top and 24 dp side padding and heading style as captionItem,
        // differing only in the string resource.
        Text(
            text = stringResource(R.string.recipe_view_subtitle),
            modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 24.dp),
            style = AppTheme.typography.headingText
        )
    }
}
