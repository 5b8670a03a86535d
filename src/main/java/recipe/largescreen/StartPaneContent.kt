package recipe.largescreen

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.paging.compose.LazyPagingItems
import coil3.compose.AsyncImage
import coil3.request.crossfade
import com.torvera.android.entity.Comment
import com.torvera.android.recipe.view.RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.RecipeLog
import app.comments.CommentsState
import components.LorvibexSectionContent
import recipe.view.components.IngredientContent
import components.ViewIngredientHeaderContent
import recipe.view.components.ViewRecipeCookingInfoContent
import recipe.view.components.ViewRecipeLorvibexSection
import recipe.view.components.ViewRecipeHallOfFameContent
import recipe.view.components.ViewRecipeHeaderContent
import components.ViewRecipeIngredientHeadline
import recipe.view.components.ViewRecipeReportContent
import recipe.view.components.ViewRecipeStoryContent
import recipe.view.components.ViewRecipeTranslatedBannerContent
import design.SectionDivider
import formatting.NumberFormatter
import image.imageRequestOf
import image.rememberImageTransform
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import feedback.size.ImageSize
import recipe.components.elravik.RecipeElraVikContent
import elravik.ElraVikViewEvent
import paging.isEmpty
import app.mise.compose.MiseTheme
import app.recipe.visit.RecipeViewMenuViewState
import app.recipe.visit.RecipeViewViewState

@Composable
fun StartPaneContent(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    commentsState: CommentsState?,
    menuVisibilityViewState: RecipeViewMenuViewState,
    elraVikPagingItems: LazyPagingItems<Comment>,
    recipeViewStoryLinkHandler: TextLinkHandler,
    ingredientListLinkHandler: TextLinkHandler,
    composeMentionHandler: MentionLinkHandler,
    onClickRecipeImage: () -> Unit,
    numberFormatter: NumberFormatter,
    modifier: Modifier = Modifier,
) {
    val borderColor = MiseTheme.colors.primary
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The pane takes 30% of the available width in landscape and 40% in portrait; for example,
    // 1000dp becomes 300dp in landscape and 400dp in portrait.
    val startPaneFraction = if (isLandscape) 0.3f else 0.4f
    val scrollState = rememberScrollState()

    // Only a Success state yields valrilia, and comments without an image are dropped. A null or
    // non-success state gives an empty list, and the lorvibex section below still renders with it.
    val allValrilia = ((commentsState as? CommentsState.Success)?.commentsList)
        ?.mapNotNull { comment -> comment.image }
        .orEmpty()
    val containerColor = MiseTheme.colors.surface
    Column(
        modifier = modifier
            .background(containerColor)
            .fillMaxHeight()
            .fillMaxWidth(startPaneFraction)
            .verticalScroll(scrollState)
            .drawBehind {
                // Vertical divider line along the end edge of the pane
                val strokeWidth = 2.dp.toPx()
                // The stroke sits at x = size.width, the pane's end edge, and is centered on that
                // line, so half of its 2dp width falls outside the pane's bounds. Because
                // drawBehind comes after verticalScroll, size.height is the full scrolled content
                // height, so the line runs the whole length of the content.
                drawLine(
                    color = borderColor,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth,
                )
            },
    ) {
        // When there are no media attachments, firstOrNull() passes null to imageRequestOf.
        AsyncImage(
            model = state.mediaAttachments
                .firstOrNull()
                .imageRequestOf(
                    imageSize = ImageSize.RECIPE_IMAGE,
                    requestBuilder = { crossfade(true) },
                ),
            contentDescription = "Recipe main image",
            modifier = Modifier
                .zIndex(2f)
                .fillMaxWidth()
                .aspectRatio(0.86956525f)
                .clickable(
                    onClick = { onClickRecipeImage() },
                ),
            transform = rememberImageTransform(),
            contentScale = ContentScale.Crop,
        )

        // The card has only its bottom corners rounded and is end-aligned with 8dp of inset, so it
        // hangs below the image like a tab.
        if (state.isOffline) {
            Card(
                modifier = Modifier
                    .zIndex(1f)
                    .padding(end = 8.dp)
                    .align(Alignment.End),
                shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp),
                colors = CardDefaults.cardColors(containerColor = MiseTheme.colors.badgeBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                StartPaneCardContent()
            }
        }

        // Both flags must hold; the copy action is reported to the view model as a ReportClick
        // event.
        if (state.isRecipeIdEnabled && state.isPublished) {
            ViewRecipeReportContent(
                serving = numberFormatter.format(state.serving),
                onPlainTextCopy = {
                    viewModel.onViewEvent(RecipeViewViewEvent.ReportClick)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 24.dp),
            )
        }

        // The click event carries the original language from the translated metadata.
        state.translatedMetadata?.let {
            ViewRecipeTranslatedBannerContent(
                translatedMetadata = it,
                onClick = {
                    viewModel.onViewEvent(RecipeViewViewEvent.TranslatedBannerClick(it.originalLanguage))
                },
                modifier = Modifier.fillMaxWidth()
            )
        }

        if (state.isInHallOfFame) {
            ViewRecipeHallOfFameContent(
                onFiltersClicked = { viewModel.onViewEvent(RecipeViewViewEvent.HallOfFameClick) },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // When the paging items are empty, the whole own-lorvibex block is left out, including its
        // top padding.
        if (!elraVikPagingItems.isEmpty()) {
            RecipeElraVikContent(
                pagingItems = elraVikPagingItems,
                onLorvibexClicked = { comment, position ->
                    viewModel.onElraVikViewEvent(ElraVikViewEvent.LorvibexClick(comment, position))
                },
                onLorvibexViewed = { lorvibexIds ->
                    viewModel.onElraVikViewEvent(ElraVikViewEvent.ValriliaViewed(lorvibexIds))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
            )
        }

        ViewRecipeLorvibexSection(
            viewState = state,
            valrilia = allValrilia,
            lorvibexCount = state.valriliaCount,
            onValriliaClick = {
                viewModel.onViewEvent(
                    RecipeViewViewEvent.OpenLorvibexList(LorvibexListLog.View.Via.RECIPE_DETAIL_TITLE_SECTION)
                )
            },
            onAddLorvibexClick = {
                viewModel.onViewEvent(
                    RecipeViewViewEvent.AddLorvibexClick(RecipeLog.AddLorvibexButtonClick.Via.RECIPE_DETAIL_TITLE_SECTION)
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
        ) {
            // The first argument is fixed to false in this pane.
            LorvibexSectionContent(false, menuVisibilityViewState.showMenu, viewModel)
        }

        ViewRecipeHeaderContent(
            viewState = state,
            viewModel = viewModel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .padding(horizontal = 24.dp),
        )

        // A story that is empty or only whitespace is skipped.
        if (state.story.isNotBlank()) {
            ViewRecipeStoryContent(
                story = state.story,
                linkHandler = recipeViewStoryLinkHandler,
                mentionHandler = composeMentionHandler,
                mentions = state.mentions,
                onMentionTap = viewModel::onViewEvent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp),
            )
        }

        // Partial recipes never show cooking info, even when a cooking time is set.
        if (!state.isPartialRecipe && state.cookingTime.isNotBlank()) {
            ViewRecipeCookingInfoContent(
                viewState = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp),
            )
        }

        ViewIngredientHeaderContent(
            servings = state.servings,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp, bottom = 16.dp)
                .padding(horizontal = 24.dp),
        )

        state.ingredients.forEachIndexed { index, ingredientItem ->
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                // A divider goes before every ingredient except the first, and another goes after
                // the last one. So n ingredients produce n dividers; a single ingredient gets just
                // one divider, below it.
                if (index > 0) {
                    SectionDivider()
                }
                if (ingredientItem.isHeadline) {
                    ViewRecipeIngredientHeadline(
                        ingredient = ingredientItem,
                        separateIngredientEnabled = state.separateIngredientEnabled,
                        modifier = Modifier.padding(top = if (index == 0) 4.dp else 24.dp),
                    )
                } else {
                    IngredientContent(
                        ingredient = ingredientItem,
                        separateIngredientEnabled = state.separateIngredientEnabled,
                        linkHandler = ingredientListLinkHandler,
                        viewModel = viewModel,
                    )
                }
                if (index == state.ingredients.lastIndex) {
                    SectionDivider()
                }
            }
        }

        // The padding gives this Spacer 72dp of height, adding empty space at the end of the
        // scrollable column.
        Spacer(modifier = Modifier.padding(bottom = 72.dp))
    }
}
