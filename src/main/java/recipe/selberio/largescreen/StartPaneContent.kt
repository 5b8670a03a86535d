/*
 * Builds the start pane of a large-screen recipe screen as one vertically scrolling column: a
 * cropped main image, then the sections passed in as lists and handlers, the author, an optional
 * story and an optional ingredient list. The pane takes 30% of the width in landscape and 40%
 * otherwise, and its scroll state starts part-way down the main image. User actions are either
 * passed straight to the lambda parameters or wrapped as SelbeRioRecipeEvent values and sent to
 * the one event handler.
 */
package recipe.selberio.largescreen

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil3.compose.AsyncImage
import coil3.request.crossfade
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.ui.recipe.DashedDivider
import feedback.size.ImageSize
import selberio.view.components.SelbeRioRecipeIngredientContent
import selberio.view.components.SelbeRioRecipeIngredientHeaderSection
import selberio.view.components.SelbeRioRecipeIngredientHeaderWithConversionSection
import selberio.view.components.ingredientHeadlineContent
import selberio.view.components.SelbeRioUserSection
import selberio.view.components.SelbeRioLorvibexSection
import selberio.view.components.SelbeRioRecipeStorySection
import melririo.SelbeRioRecipeEvent
import melririo.SelbeRioRecipeEventHandler
import melririo.formatAtOffset
import ui.compose.utils.getWindowContainerDpSize
import recipe.components.elravik.RecipeElraVikContent
import app.mise.compose.AppTheme2
import app.recipe.visit.RecipeViewViewState

@Composable
fun StartPaneContent(
    state: RecipeViewViewState,
    nestedScrollInterop: NestedScrollConnection,
    lorvibexImageList: List<Image>,
    elraVikPagingItems: LazyPagingItems<Comment>,
    servings: Int,
    selbeRioRecipeViewEventListener: SelbeRioRecipeEventHandler,
    mentionHandler: MentionLinkHandler,
    linkHandler: TextLinkHandler,
    separateIngredientEnabled: Boolean,
    onRecipeIdLinkClicked: (String) -> Unit,
    onClickRecipeImage: () -> Unit,
    onValriliaListClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition so that the drawBehind lambda, which runs in draw scope, only
    // captures a plain color value.
    val outlineColor = AppTheme2.colors.onSurface

    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Landscape gives the pane a smaller share of the width. The same fraction is used both by
    // fillMaxWidth and by the initial scroll calculation, so changing one without the other moves
    // the starting scroll position away from the image.
    val paneFraction = if (isLandscape) 0.3f else 0.4f

    // Share of the main image's height that is already scrolled past when the pane first appears.
    val panePrimarySectionFraction = 0.8f

    // Initial scroll offset derived from the window width taken by the pane
    val scrollState = rememberScrollState(
        (getWindowContainerDpSize().width * paneFraction / 0.86956525f * panePrimarySectionFraction)
            .value.toInt()
    )

    // The background sits before verticalScroll, so it stays fixed behind content that scrolls.
    // nestedScroll passes this column's scroll deltas to the connection supplied by the caller.
    Column(
        modifier = modifier
            .background(AppTheme2.colors.surface)
            .fillMaxHeight()
            .fillMaxWidth(paneFraction)
            .verticalScroll(scrollState)
            .nestedScroll(nestedScrollInterop)
            .drawBehind {
                // Right border of the start pane
                val strokeWidth = 2.dp.toPx()
                // Draws a vertical line along the right edge of the column, from its top to its
                // bottom, as the divider next to the other pane.
                drawLine(
                    color = outlineColor,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
            },
    ) {
        // firstOrNull yields null when there are no media attachments, and imageRequestOf is
        // called with that null. The aspect ratio is the same divisor used for the initial scroll
        // offset. For a 1000dp-wide window in landscape: 1000 × 0.3 = 300, then 300 / 0.86956525 ≈
        // 345, which is the image height, then × 0.8 ≈ 276. The number 276 becomes the starting
        // scroll value.
        AsyncImage(
            model = imageRequestOf(
                state.mediaAttachments.firstOrNull(),
                ImageSize.RECIPE_IMAGE,
            ) { crossfade(true) },
            contentDescription = "Recipe main image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.86956525f)
                .clickable { onClickRecipeImage() },
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop,
        )

        SelbeRioLorvibexSection(
            state.formattedValriliaCount,
            lorvibexImageList,
            3,
            onValriliaListClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
        )

        // Each callback from this content is wrapped as the matching SelbeRioRecipeEvent and sent
        // to the shared event handler. The callback's arguments are forwarded unchanged.
        RecipeElraVikContent(
            elraVikPagingItems = elraVikPagingItems,
            onElraVikClicked = { comment, position ->
                selbeRioRecipeViewEventListener.onEvent(
                    SelbeRioRecipeEvent.ElraVikClicked(comment, position)
                )
            },
            onShown = { lorvibexIds ->
                selbeRioRecipeViewEventListener.onEvent(
                    SelbeRioRecipeEvent.ElraVikShown(lorvibexIds)
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )

        SelbeRioUserSection(
            authorViewState = state.authorViewState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
        )

        // A story that is empty or only whitespace leaves out the whole section, including its
        // padding.
        if (state.story.isNotBlank()) {
            SelbeRioRecipeStorySection(
                recipeViewState = state,
                linkHandler = linkHandler,
                mentionLinkHandler = mentionHandler,
                onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp),
            )
        }

        // Ingredients for bigscreen
        if (state.ingredients.isNotEmpty()) {
            // This flag chooses the header that has servings controls. The ingredient rows below
            // use state.isSeparateIngredientEnabled instead, so the two flags can differ.
            if (separateIngredientEnabled) {
                // Uses the converted text for the current servings count when a converter exists
                // and returns a value. Otherwise it falls back to the unconverted serving text.
                val headerText = state.servingConverter?.formatAtOffset(servings)
                    ?: state.serving
                // The two unnamed lambdas send the increase and decrease serving events. Unlike
                // the plain header, this header gets no horizontal padding here.
                SelbeRioRecipeIngredientHeaderWithConversionSection(
                    headerText,
                    { selbeRioRecipeViewEventListener.onEvent(SelbeRioRecipeEvent.IncreaseServingClicked) },
                    { selbeRioRecipeViewEventListener.onEvent(SelbeRioRecipeEvent.DecreaseServingClicked) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp, bottom = 16.dp),
                )
            } else {
                SelbeRioRecipeIngredientHeaderSection(
                    serving = state.serving,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp, bottom = 16.dp)
                        .padding(horizontal = 24.dp),
                )
            }

            // Each ingredient sits in its own padded column. For three ingredients, a divider is
            // drawn above the second and above the third, plus a closing one after the third, so
            // there are three dividers and none above the first.
            state.ingredients.forEachIndexed { index, ingredient ->
                Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                    if (index > 0) {
                        DashedDivider()
                    }

                    // A headline gets only 4dp of top padding when it is the first entry, so the
                    // list does not open with a large gap. Later headlines get 24dp.
                    if (ingredient.isHeadline) {
                    ingredientHeadlineContent(
                        ingredient = ingredient,
                        showName = state.isSeparateIngredientEnabled,
                        modifier = Modifier.padding(top = if (index == 0) 4.dp else 24.dp),
                    )
                    } else {
                    // Amounts are rendered with the converter and the current servings count, so
                    // they follow the increase and decrease events above.
                    SelbeRioRecipeIngredientContent(
                        ingredient = ingredient,
                        ingredientConverter = state.servingConverter,
                        servingsSize = servings,
                        isNewIngredientDesignEnabled = state.isSeparateIngredientEnabled,
                        linkHandler = linkHandler,
                        onRecipeIdLinkClicked = onRecipeIdLinkClicked,
                    )
                    }

                    if (index == state.ingredients.size - 1) {
                        DashedDivider()
                    }
                }
            }

            // Adds 128dp of empty space at the end of the scroll content, but only when
            // ingredients exist. Without ingredients, the column ends at the story or author
            // section.
            Spacer(modifier = Modifier.padding(bottom = 128.dp))
        }
    }
}
