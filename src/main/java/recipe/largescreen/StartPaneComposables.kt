/*
 * Provides one composable card body lambda for the large-screen start pane. It takes a ColumnScope
 * and ignores it, drawing a single Text with 12.dp horizontal and 4.dp vertical padding in the
 * bodyLarge style.
 */
package recipe.largescreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme2

object StartPaneComposables {
    val cardLambda =
        @Composable { _: ColumnScope ->
            val modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
            Text(
                text = buildAnnotatedString {
                    // The start half takes the primary colour and the end half the secondary
                    // colour, while the unstyled space takes the Text's default colour.
                    withStyle(SpanStyle(color = AppTheme2.colors.primary)) {
                        append(stringResource(R.string.card_title_start))
                    }
                    append(" ")
                    withStyle(SpanStyle(color = AppTheme2.colors.secondary)) {
                        append(stringResource(R.string.card_title_end))
                    }
                },
                modifier = modifier,
                style = AppTheme2.typography.bodyLarge
            )
        }
}
