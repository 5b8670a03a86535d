/*
 * Holds fixed composable lambdas for lazy list items in the large-screen end pane: a recipe steps
 * header, a centred spinner, an empty-state title and subtitle, and a spacer. Each takes a
 * LazyItemScope and ignores it. Because they are object properties, each lambda is created once
 * and the same instance is reused.
 */
package recipe.largescreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import `as`.R
import recipe.view.components.ViewRecipeStepsHeaderContent
import app.mise.compose.AppTheme2

/**
 * Lazy list item lambdas used by the large-screen end pane.
 */
object EndPaneComposableSingletons {
    /**
     * The header is always shown as started with cooking tracking on, and its track-cooking
     * callback is empty. The two padding calls add up to 24.dp horizontally, 24.dp above and 16.dp
     * below.
     */
    val actionButtonLambda =
        @Composable { _: LazyItemScope ->
            ViewRecipeStepsHeaderContent(
                hasRecipeExecutionStarted = true,
                onTrackCookingClicked = { },
                trackCooking = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp, bottom = 16.dp)
            )
        }
    /**
     * The full-width Box lets the spinner be centred across the pane instead of sitting at the
     * start edge.
     */
    val progressIndicatorLambda =
        @Composable { _: LazyItemScope ->
            Box(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme2.colors.secondary
                )
            }
        }
    /**
     * The title and the subtitle below share the same 48.dp top padding, 24.dp side padding and
     * titleLarge style, and differ only in their string resource.
     */
    val titleLambda =
        @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(id = R.string.recipe_empty_state_title),
                modifier = Modifier
                    .padding(top = 48.dp)
                    .padding(horizontal = 24.dp),
                style = AppTheme2.typography.titleLarge
            )
        }
    val subtitleLambda =
        @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(id = R.string.choose_recipe_empty_state_subtitle),
                modifier = Modifier
                    .padding(top = 48.dp)
                    .padding(horizontal = 24.dp),
                style = AppTheme2.typography.titleLarge
            )
        }
    val spacerLambda =
        @Composable { _: LazyItemScope ->
            Spacer(
                modifier = Modifier.width(1000.dp)
            )
        }
}
