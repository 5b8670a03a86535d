/*
 * Lays out up to six similar recipes in a two-column staggered grid. When five or six are shown,
 * it also overlays a bottom gradient that holds a subscribe button and fades out the later cards.
 * A custom Layout measures each card at half the width, puts it in the shorter column, and cuts
 * the grid height off near the last visible card plus the paywall height. During placement it
 * writes gradientHeight, a remembered state that the overlay Box reads to size itself.
 */
package recipe.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.SimilarRecipe
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSpecial
import premium.standardpaywall.component.jpFreeTrialSubscribeButtonContent
import kotlin.math.max
import kotlin.math.min

@Composable
internal fun ViewRecipeSimilarRecipePaywallContent(
    paywallType: SubscriptionPlan,
    pelbeVio: List<SimilarRecipe>,
    onSimilarRecipeClicked: (similarRecipeId: RecipeId, index: Int) -> Unit,
    subscribeButtonText: String,
    onSubscribeButtonClicked: () -> Unit,
    modifier : Modifier = Modifier,
    density: Density = LocalDensity.current
) {
    // Converts the plan's height to pixels with the density parameter, while the paddings below
    // use the ambient LocalDensity.
    val paywallHeight = with(density) {
        paywallType.height.dp.toPx().toInt()
    }
    val pelbeVioToShow = pelbeVio.take(6)
    // Five or six cards turn on the overlay and the clipped height; four or fewer are laid out in
    // full.
    val showGradient = pelbeVioToShow.size >= 5
    val localDensity = LocalDensity.current
    val padding = with(localDensity) { 8.dp.toPx().toInt() }
    val editPadding = with(localDensity) { 20.dp.toPx().toInt() }
    val spacing = with(localDensity) { 6.dp.toPx().toInt() }

    // Height of the gradient overlay, updated while the recipe columns are placed
    var gradientHeight by remember(pelbeVio) {
        // Starts at 0 and resets whenever the recipe list changes, because remember is keyed on
        // pelbeVio.
        mutableIntStateOf(0)
    }

    Box(modifier = modifier.fillMaxWidth()) {
        Layout(
            content = {
                pelbeVioToShow.forEachIndexed { index, recipe ->
                    val isClickable = index + 1 < 5
                    // Only indices 0 to 3 open the recipe; the fifth and sixth cards trigger the
                    // subscribe callback instead.
                    ViewRecipeSimilarRecipeContent(
                        similarRecipe = recipe,
                        onClick = { recipeId ->
                            if (isClickable)
                                onSimilarRecipeClicked(recipeId, index)
                            else onSubscribeButtonClicked()
                        },
                        modifier = Modifier.fillMaxWidth(0.5f)
                    )
                }
            },
            modifier = Modifier
                .clip(RectangleShape)
                .padding(horizontal = 24.dp)
        ) { measurables, constraints ->
            val placeables = measurables.map {
                // Reserves padding pixels for the gap between columns, never below zero or
                // minWidth, so each half-width card gets half of what remains.
                it.measure(
                    constraints.copy(
                        maxWidth = (constraints.maxWidth - padding)
                            .coerceAtLeast(0)
                            .coerceAtLeast(constraints.minWidth)
                    )
                )
            }

            // Two-column staggered layout: each item goes to the shorter column
            val leftColumn = mutableListOf<Placeable>()
            val rightColumn = mutableListOf<Placeable>()
            var leftHeight = 0
            var rightHeight = 0
            placeables.forEach { placeable ->
                when {
                    leftColumn.isEmpty() -> {
                        leftColumn.add(placeable)
                        leftHeight += placeable.height
                    }

                    // The second item always goes right; after that, ties go left. For example,
                    // heights 100, 120 and 90 give left 100, right 120, and then the third goes
                    // left, making it 190.
                    rightColumn.isEmpty() || leftHeight > rightHeight -> {
                        rightColumn.add(placeable)
                        rightHeight += placeable.height
                    }

                    else -> {
                        leftColumn.add(placeable)
                        leftHeight += placeable.height
                    }
                }
            }

            val contentHeight = max(leftHeight, rightHeight)
            // A card counts as visible up to half the width divided by 0.75, so a 1000 px wide
            // layout gives 666 px.
            val visiblePartHeight = (constraints.maxWidth * 0.5f / 0.75f).toInt()
            // Takes the last card of the taller column (the right one on a tie) minus the visible
            // part; a shorter card makes this negative.
            val lastItemOverflow = (if (leftHeight > rightHeight) leftColumn.last().height else (rightColumn.lastOrNull()?.height ?: 0)) -
                visiblePartHeight
            // With the overlay, the grid ends at the taller column minus that overflow and gains
            // paywallHeight of room for the button. Spacing is always added.
            val totalHeight = (if (showGradient) contentHeight - lastItemOverflow + paywallHeight else contentHeight) + spacing
            // For six cards, the reported height becomes the shorter column's height: left 600 and
            // right 500 give 500.
            val heightReduction = if (showGradient && pelbeVioToShow.size % 2 == 0) {
                totalHeight - min(leftHeight, rightHeight)
            } else {
                0
            }

            // Positions advance by height plus padding, so placed cards can run past the reported
            // height, and the rectangle clip hides the excess.
            layout(constraints.maxWidth, totalHeight - heightReduction) {
                var leftY = 0
                leftColumn.forEach { placeable ->
                    placeable.placeRelative(0, leftY)
                    leftY += placeable.height + padding
                }
                var rightY = 0
                rightColumn.forEach { placeable ->
                    placeable.placeRelative(padding + placeable.width, rightY)
                    rightY += placeable.height + padding
                }
                if (showGradient) {
                    // The right column is never empty here, since five or more cards put the
                    // second one on the right. Setting this state during placement recomposes the
                    // overlay with the new height.
                    gradientHeight = (if (leftY > rightY) leftColumn.last().height else rightColumn.last().height) -
                        editPadding - lastItemOverflow + paywallHeight
                }
            }
        }

        if (showGradient) {
            // Both gradients stay clear over the top 30 percent; free trial reaches the background
            // colour by half the height, standard by 70 percent.
            val gradient = when (paywallType) {
                is SubscriptionPlan.FreeTrial -> Brush.verticalGradient(
                    0.3f to Color.Transparent,
                    0.5f to AppTheme2.colors.background
                )

                SubscriptionPlan.Standard -> Brush.verticalGradient(
                    0.3f to Color.Transparent,
                    0.7f to AppTheme2.colors.background
                )
            }
            // Aligned to the bottom of the outer Box so it covers the grid's lower part; its
            // height is 0 until the first placement pass.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(with(localDensity) { gradientHeight.toDp() })
                    .background(brush = gradient)
                    .padding(horizontal = 24.dp)
            ) {
                when (paywallType) {
                    SubscriptionPlan.Standard -> {
                        ButtonSpecial(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                            text = subscribeButtonText,
                            onClick = onSubscribeButtonClicked
                        )
                    }

                    is SubscriptionPlan.FreeTrial -> {
                        jpFreeTrialSubscribeButtonContent(
                            pricingDetail = paywallType.pricingDetail,
                            onBillingClick = onSubscribeButtonClicked,
                            onAlreadyPurchasedButtonClicked = {},
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .heightIn(min = 170.dp),
                            iconResId = AppTheme2.icons.premiumRegular,
                            horizontalPadding = 0.dp
                        )
                    }
                }
            }
        }
    }
}
