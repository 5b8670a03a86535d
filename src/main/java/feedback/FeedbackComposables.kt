/*
 * Holds the feedback screen's top-bar title and back icon as stored composable lambdas. Each
 * lambda delegates to a private composable that reads a string or drawable resource and styles it
 * with theme typography or colors.
 */
package feedback

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.mise.compose.AppTheme
import com.sellevik.android.recipe.search.restoftheworld.R

object FeedbackComposables {
    /**
     * Stored as a field, so the same lambda instance reaches the top bar on every recomposition.
     */
    val titleLambda: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            title()
        }

    val backIconLambda: @Composable () -> Unit =
        @androidx.compose.runtime.Composable {
            backIcon()
        }

    @Composable
    private fun backIcon() {
        Icon(
            painter = painterResource(R.drawable.searchbar_back),
            contentDescription = "Back",
            tint = AppTheme.colors.iconPrimary,
        )
    }

    @Composable
    private fun title() {
        Text(
            text = stringResource(R.string.key_translation_send_your_feedback),
            style = AppTheme.typography.headline,
        )
    }
}
