/*
 * Builds a scrollable side pane that shows a recipe from a RecipeViewViewState. From top to bottom
 * it shows the first image, labels, the title, an optional translation banner, the story, cooking
 * info, a serving header and the ingredient rows. Taps on the image go to the onClickRecipeImage
 * callback, while the title, banner, story and ingredient rows send events to the view model.
 * Apart from the remembered scroll position, the pane holds no state of its own and redraws from
 * whatever state it is given.
 */
package app.recipe.ui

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.crossfade
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import recipe.view.components.ViewRecipeIngredientHeadlineContent
import recipe.view.components.ViewRecipeIngredientContent
import recipe.view.components.ViewRecipeIngredientHeaderContent
import recipe.view.components.ViewRecipeStoryContent
import recipe.view.components.ViewRecipeTitleContent
import recipe.view.components.ViewRecipeTranslatedBannerContent
import recipe.privaterecipe.PrivateRecipeLabelContent
import recipe.privaterecipe.PrivateRecipeCookingInfoContent
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import feedback.size.ImageSize
import app.recipe.visit.RecipeViewViewState
import app.mise.compose.AppTheme
import app.ui.recipe.DashedDivider

/**
 * The story link handler is used only for the story, and the ingredient link handler only for
 * ingredient rows.
 */
@Composable
fun StartPaneContent(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    recipeViewStoryLinkHandler: TextLinkHandler,
    ingredientListLinkHandler: TextLinkHandler,
    composeMentionHandler: MentionLinkHandler,
    onClickRecipeImage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The drawBehind lambda is not composable, so the theme colour is read here and captured for
    // the draw step.
    val borderColor = AppTheme.colors.border
    // The pane takes less of the width in landscape
    val weight = (if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // This is a fraction of the parent's width, so a 1000 px parent gives a 300 px pane in
        // landscape and a 400 px pane in portrait.
        0.3f
    } else {
        0.4f
    })
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // The background comes before verticalScroll so that it fills the visible viewport rather than
    // only the content.
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface)
            .fillMaxHeight()
            .fillMaxWidth(weight)
            .verticalScroll(scrollState)
            .drawBehind {
                // Vertical line along the right edge of the pane
                val strokeWidth = 2.dp.toPx()
                // drawLine centres its stroke on x = size.width, so half of the 2 dp width falls
                // past the pane's right bound.
                drawLine(
                    color = borderColor,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
            }
    ) {
        // Only the first media attachment is shown, and an empty list passes null here. At 20:23,
        // a 400 px width gives a 460 px tall image, and Crop fills that box.
        AsyncImage(
            model = imageRequestOf(state.mediaAttachments.firstOrNull(), ImageSize.RECIPE_IMAGE) { crossfade(true) },
            contentDescription = "Recipe main image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(20.0f / 23)
                .clickable { onClickRecipeImage() },
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop
        )
        PrivateRecipeLabelContent(modifier = Modifier.padding(top = 16.dp).padding(horizontal = 24.dp))
        // The owner's own recipe: no bookmark and no pin beside the title.
        ViewRecipeTitleContent(
            state.title,
            null,
            false,
            false,
            viewModel::onViewEvent,
            Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 24.dp)
        )
        // Copied to a local value so that the null check below smart-casts it, including inside
        // the click lambda.
        val metadata = state.translatedMetadata
        if (metadata != null) {
            ViewRecipeTranslatedBannerContent(metadata, {
                // Opens the original recipe through the view model, using the URL from the
                // translation metadata.
                viewModel.onViewEvent(RecipeViewViewEvent.OnOriginalRecipeTitleClicked(metadata.originalRecipeUrl))
            }, Modifier.fillMaxWidth())
        }
        // Empty or whitespace-only stories show nothing.
        if (!state.story.isBlank()) {
            ViewRecipeStoryContent(
                state.story,
                recipeViewStoryLinkHandler,
                composeMentionHandler,
                state.mentions,
                viewModel::onViewEvent,
                Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 12.dp)
            )
        }
        PrivateRecipeCookingInfoContent(state, Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 16.dp))
        ViewRecipeIngredientHeaderContent(
            state.serving,
            Modifier.fillMaxWidth().padding(top = 48.dp, bottom = 16.dp).padding(horizontal = 24.dp)
        )
        // Each item gets a divider above it, except the first, and the last item also gets one
        // below. For example, 3 items give 3 dividers, and an empty list gives none.
        state.ingredients.forEachIndexed { index, ingredient ->
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                if (index > 0) {
                    DashedDivider()
                }
                if (ingredient.isHeadline) {
                    // A headline at the top sits 4 dp down, while later headlines get 24 dp to
                    // separate the groups.
                    ViewRecipeIngredientHeadlineContent(
                        ingredient,
                        state.isSeparateIngredientEnabled,
                        Modifier.padding(top = if (index == 0) 4.dp else 24.dp)
                    )
                } else {
                    // Plain rows get the ingredient link handler and the view model itself.
                    ViewRecipeIngredientContent(ingredient, state.isSeparateIngredientEnabled, ingredientListLinkHandler, viewModel)
                }
                if (index == state.ingredients.lastIndex) {
                    DashedDivider()
                }
            }
        }
        // A spacer with no size of its own gets its 72 dp height only from this padding, which
        // leaves room at the end of the scroll.
        Spacer(Modifier.padding(bottom = 72.dp))
    }
}
