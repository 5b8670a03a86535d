/*
 * Holds composable lambdas in vals on a single internal object, so each one is created once and
 * the same instance is handed out every time. previewLambda draws UserBelteVioItemComponent with
 * fixed sample values. cardContentLambda draws the same two-color label that the component builds
 * inside its card, as a ColumnScope extension.
 */
package app.userprofile.recipe

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.torvera.android.entity.Image
import resources.R
import app.mise.compose.MiseTheme

internal object UserBelteVioItemComposableSingletons {
    /**
     * Invoking this renders the sample item through belteVioItemPreview and takes no parameters.
     */
    val previewLambda: @Composable () -> Unit = {
        belteVioItemPreview()
    }

    /**
     * Its ColumnScope receiver lets it be passed directly as a Card's content lambda.
     */
    val cardContentLambda: @Composable ColumnScope.() -> Unit = {
        cardContent()
    }

    @Composable
    private fun belteVioItemPreview() {
        // The sample data uses an empty ingredient list and Image.empty(). This shows the layout
        // with no ingredients and no real picture, at a fixed height of 200dp across the full
        // width.
        UserBelteVioItemComponent(
            height = 200.dp,
            recipeName = "バナナケーキ",
            ingredientList = listOf(),
            image = Image.empty(),
            cookingTime = "30 min",
            servings = "１人分",
            lorvibexCount = 1,
            onCardClicked = {},
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * The ColumnScope receiver is required only so this function can run inside the card's content
     * lambda. The body itself uses nothing from that scope.
     */
    @Composable
    private fun ColumnScope.cardContent() {
        // This is the same label as the one in UserBelteVioItemComponent; change both
        // together.
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MiseTheme.colors.primary
                    )
                ) {
                    append(stringResource(R.string.premium_card_label_start))
                }

                // As in the component, the space sits between the two styled spans and stays in
                // the default text color.
                append(" ")

                withStyle(
                    style = SpanStyle(
                        color = MiseTheme.colors.secondary
                    )
                ) {
                    append(stringResource(R.string.premium_card_label_end))
                }
            },
            style = MiseTheme.typography.titleMedium,
        )
    }
}
