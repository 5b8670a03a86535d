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
import com.torvera.android.recipe.view.RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import components.IngredientHeadline
import components.IngredientItem
import components.IngredientsHeader
import components.PrivacyNotice
import components.RecipeStory
import components.RecipeTitleSection
import components.TranslationInfo
import details.PrivateRecipeLabel
import details.RecipeDetails
import images.imageRequestOf
import images.placeholderTransform
import links.ComposeMentionHandler
import links.LinkHandler
import media.ImageType
import state.RecipeViewState
import app.mise.compose.AppTheme
import comment.ui.ListDivider

@Composable
fun StartPaneContent(
    state: RecipeViewState,
    viewModel: RecipeViewViewModel,
    recipeViewStoryLinkHandler: LinkHandler,
    ingredientListLinkHandler: LinkHandler,
    composeMentionHandler: ComposeMentionHandler,
    onClickRecipeImage: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here during composition because the drawBehind lambda runs in the draw phase, outside
    // any composable scope.
    val borderColor = AppTheme.colors.border
    // The pane takes less of the width in landscape
    val weight = (if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        0.3f
    } else {
        0.4f
    })
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface)
            .fillMaxHeight()
            .fillMaxWidth(weight)
            .verticalScroll(scrollState)
            .drawBehind {
                // Vertical line along the right edge of the pane
                val strokeWidth = 2.dp.toPx()
                // The stroke is centred on x = size.width, so half of the 2dp line falls outside
                // the pane's bounds.
                drawLine(
                    color = borderColor,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth
                )
            }
    ) {
        // firstOrNull gives a null image when the recipe has none, rather than throwing.
        AsyncImage(
            model = imageRequestOf(state.images.firstOrNull(), ImageType.RECIPE_IMAGE) { crossfade(true) },
            contentDescription = "Recipe main image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(20.0f / 23)
                .clickable { onClickRecipeImage() },
            transform = placeholderTransform(),
            contentScale = ContentScale.Crop
        )
        PrivateRecipeLabel(modifier = Modifier.padding(top = 16.dp).padding(horizontal = 24.dp))
        RecipeTitleSection(
            state,
            viewModel,
            Modifier.fillMaxWidth().padding(top = 24.dp).padding(horizontal = 24.dp)
        )
        val metadata = state.translatedMetadata
        // Held in a local so the null check smart-casts it, including inside the click lambda.
        if (metadata != null) {
            TranslationInfo(metadata, {
                viewModel.onViewEvent(RecipeViewViewEvent.OnTranslationInfoClicked(metadata.sourceLanguage))
            }, Modifier.fillMaxWidth())
        }
        if (state.showPrivacyNotice) {
            PrivacyNotice({
                viewModel.onViewEvent(RecipeViewViewEvent.OnPrivacyNoticeClicked)
            }, Modifier.fillMaxWidth())
        }
        // Blank means empty or whitespace-only, and either hides the story section.
        if (!state.story.isBlank()) {
            RecipeStory(
                state.story,
                recipeViewStoryLinkHandler,
                composeMentionHandler,
                state.mentions,
                viewModel::onViewEvent,
                Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 12.dp)
            )
        }
        RecipeDetails(state, Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 16.dp))
        IngredientsHeader(
            state.servings,
            Modifier.fillMaxWidth().padding(top = 48.dp, bottom = 16.dp).padding(horizontal = 24.dp)
        )
        // Dividers go above every row except the first and once more below the last, so n
        // ingredients get n dividers. An empty list draws none.
        state.ingredients.forEachIndexed { index, ingredient ->
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                if (index > 0) {
                    ListDivider()
                }
                if (ingredient.isHeadline) {
                    // A headline gets 24dp of top space to set its group apart, but only 4dp when
                    // it opens the list.
                    IngredientHeadline(
                        ingredient,
                        state.ingredientSettings,
                        Modifier.padding(top = if (index == 0) 4.dp else 24.dp)
                    )
                } else {
                    IngredientItem(ingredient, state.ingredientSettings, ingredientListLinkHandler, viewModel)
                }
                if (index == state.ingredients.lastIndex) {
                    ListDivider()
                }
            }
        }
        // A Spacer with only padding adds 72dp of empty height at the end of the scrolled content.
        Spacer(Modifier.padding(bottom = 72.dp))
    }
}
