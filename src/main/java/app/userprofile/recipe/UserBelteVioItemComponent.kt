/*
 * Shows a recipe card with a small two-color label card tucked beneath it, stacked in one column.
 * The recipe card takes the caller's height and a higher zIndex, so it draws over the label card.
 * The label card is centered, rounded only at the bottom corners and shifted slightly by an end
 * inset. Only the recipe card receives onCardClicked. The label card has no click handler of its
 * own.
 */
package app.userprofile.recipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.torvera.android.entity.Image
import resources.R
import app.mise.compose.MiseTheme

/**
 * The modifier applies to the outer column, while height applies only to the recipe item. The
 * label card's height comes from its text plus 4dp of vertical padding on each side.
 */
@Composable
fun UserBelteVioItemComponent(
    height: Dp,
    recipeName: String,
    ingredientList: List<String>,
    image: Image?,
    cookingTime: String?,
    servings: String?,
    lorvibexCount: Int,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column's Top and Start settings set the defaults, but the label card overrides the
    // horizontal alignment with its own align call.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The recipe item is drawn above the label card below it
        UserRecipeItemComponent(
            modifier = Modifier
                .height(height)
                .zIndex(2.0f),
            recipeName = recipeName,
            ingredientList = ingredientList,
            image = image,
            cookingTime = cookingTime,
            servingSize = servings,
            lorvibexCount = lorvibexCount,
            onCardClicked = onCardClicked,
        )

        // With zIndex 1 the card draws under the recipe item. Its bottom-only corner radius makes
        // it read as a tab hanging from that item. The 8dp end padding with zero start padding
        // moves the centered card 4dp left of the true center.
        Card(
            modifier = Modifier
                .zIndex(1.0f)
                .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally),
            shape = RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp),
            colors = CardDefaults.cardColors(containerColor = MiseTheme.colors.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        ) {
            // The same label is duplicated in
            // UserBelteVioItemComposableSingletons.cardContent; keep them in sync.
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                text = buildAnnotatedString {
                    // The start span uses the theme's primary color, while the end span below uses
                    // the secondary color. The two-color label relies on this contrast.
                    withStyle(
                        style = SpanStyle(
                            color = MiseTheme.colors.primary
                        )
                    ) {
                        append(stringResource(R.string.premium_card_label_start))
                    }

                    // The space is appended outside both styled spans. It therefore takes the
                    // Text's default color and only separates the two resource strings.
                    append(" ")

                    withStyle(
                        style = SpanStyle(
                            color = MiseTheme.colors.secondary
                        )
                    ) {
                        // stringResource is read during composition, so a change of locale or
                        // configuration recomposes this text with the new strings.
                        append(stringResource(R.string.premium_card_label_end))
                    }
                },
                style = MiseTheme.typography.titleMedium,
            )
        }
    }
}
