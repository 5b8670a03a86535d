/*
 * Builds the scrolling start pane of a split recipe screen as one vertical Column of sections
 * stacked in a fixed order: image, offline badge, report, translated banner, hall-of-fame banner,
 * comment carousel, lorvibex section, title, story, cooking info and ingredients. The sections
 * read from RecipeViewViewState and the menu state. Taps go back to RecipeViewViewModel as view
 * events. Most callbacks use onViewEvent, and the carousel callbacks use onElraVikViewEvent. The
 * pane's width depends on screen orientation, and a line drawn behind it separates it from
 * whatever sits beside it.
 */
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
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.RecipeLog
import app.comments.CommentsState
import recipe.view.components.ViewRecipeTitleWithLorvibexEndActionContent
import recipe.view.components.ViewRecipeIngredientContent
import recipe.view.components.ViewRecipeIngredientHeaderContent
import recipe.view.components.ViewRecipeCookingInfoContent
import recipe.view.components.ViewRecipeLorvibexSection
import recipe.view.components.ViewRecipeHallOfFameContent
import recipe.view.components.ViewRecipeTitleContent
import recipe.view.components.ViewRecipeIngredientHeadlineContent
import recipe.view.components.ViewRecipeReportContent
import recipe.view.components.ViewRecipeStoryContent
import recipe.view.components.ViewRecipeTranslatedBannerContent
import app.ui.recipe.DashedDivider
import formatting.NumberFormatter
import app.coil.imageRequestOf
import app.coil.recipeImageTransform
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import feedback.size.ImageSize
import valrilia.ViewerCommentsSection
import elravik.ElraVikViewEvent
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
    // The theme colour is read here in composable scope because the drawBehind lambda below is a
    // draw scope, where composition locals cannot be read.
    val borderColor = MiseTheme.colors.primary
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // This is a fraction of the width offered by the parent. On a 1000px-wide portrait parent the
    // pane is 400px wide, and in landscape it would be 300px.
    val startPaneFraction = if (isLandscape) 0.3f else 0.4f
    // The state is remembered, so the scroll position survives recomposition.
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
                // Offsets are absolute, so the line sits on the right edge whatever the layout
                // direction. Its 2dp stroke is centred on x = size.width, so half of it lies
                // outside the pane's bounds.
                drawLine(
                    color = borderColor,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth,
                )
            },
    ) {
        // firstOrNull passes null to imageRequestOf when there are no media attachments. An aspect
        // ratio is width over height, so a 400px-wide pane gives an image about 460px tall. A
        // zIndex of 2 draws the image over the offline card, which has a zIndex of 1.
        AsyncImage(
            model = imageRequestOf(state.mediaAttachments.firstOrNull(), ImageSize.RECIPE_IMAGE) { crossfade(true) },
            contentDescription = "Recipe main image",
            modifier = Modifier
                .zIndex(2f)
                .fillMaxWidth()
                .aspectRatio(0.86956525f)
                .clickable(
                    onClick = { onClickRecipeImage() },
                ),
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop,
        )

        if (state.isOffline) {
            // This badge hangs under the image at the end side, and only its bottom corners are
            // rounded, so it reads as a tab attached to the image.
            Card(
                modifier = Modifier
                    .zIndex(1f)
                    .padding(end = 8.dp)
                    .align(Alignment.End),
                shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp),
                colors = CardDefaults.cardColors(containerColor = MiseTheme.colors.badgeBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                // The body is supplied by StartPaneComposables.cardLambda, which receives the
                // Card's content scope as this.
                StartPaneComposables.cardLambda(this)
            }
        }

        // Both flags must be true. The views count is shown as text produced by numberFormatter.
        if (state.isRecipeIdEnabled && state.isPublished) {
            ViewRecipeReportContent(
                viewsCount = numberFormatter.format(state.viewsCount),
                onViewDetailedStatsButtonClicked = {
                    viewModel.onViewEvent(RecipeViewViewEvent.OnViewRecipeReportButtonClicked)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 24.dp),
            )
        }

        // The banner is skipped when there is no translation metadata. The click event carries
        // originalRecipeUrl from that same metadata object.
        state.translatedMetadata?.let {
            ViewRecipeTranslatedBannerContent(
                translatedMetadata = it,
                onOriginalRecipeTitleClicked = {
                    viewModel.onViewEvent(RecipeViewViewEvent.OnOriginalRecipeTitleClicked(it.originalRecipeUrl))
                },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // This banner appears only when the hallOfFame flag is set, and a tap sends
        // HallOfFameBannerClicked.
        if (state.hallOfFame) {
            ViewRecipeHallOfFameContent(
                onClick = { viewModel.onViewEvent(RecipeViewViewEvent.HallOfFameBannerClicked) },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // When the paging items are empty, the whole own-lorvibex block is left out, including its
        // top padding.
        if (elraVikPagingItems.itemCount > 0) {
            // The click callback forwards the tapped comment together with its position. The shown
            // callback forwards the list of ids the carousel reports. Both are wrapped in ElraVik
            // events.
            ViewerCommentsSection(
                elraVikPagingItems,
                { comment, position ->
                    viewModel.onElraVikViewEvent(ElraVikViewEvent.OnElraVikClicked(comment, position))
                },
                { lorvibexIds ->
                    viewModel.onElraVikViewEvent(ElraVikViewEvent.OnElraVikCarouselShown(lorvibexIds))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
            )
        }

        // This section is always composed. It receives the filtered image list plus
        // state.valriliaCount. The count comes from state, not from the list size, so the two can
        // differ. Both callbacks tag their events with the title-section Via value.
        ViewRecipeLorvibexSection(
            viewState = state,
            lorvibexImages = allValrilia,
            valriliaCount = state.valriliaCount,
            onLorvibexContentClicked = {
                viewModel.onViewEvent(
                    RecipeViewViewEvent.OnRecipeTitleLorvibexClicked(LorvibexListLog.View.Via.RECIPE_DETAIL_TITLE_SECTION)
                )
            },
            onSendFirstLorvibexButtonClicked = {
                viewModel.onViewEvent(
                    RecipeViewViewEvent.OnSendFirstLorvibexClicked(RecipeLog.AddLorvibexButtonClick.Via.RECIPE_DETAIL_TITLE_SECTION)
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
        ) {
            // This trailing content is the section's end action. It receives false, the current
            // pinned flag and the view model.
            ViewRecipeTitleWithLorvibexEndActionContent(false, menuVisibilityViewState.isRecipePinned, viewModel)
        }

        // No bookmark button is passed. The push pin appears only when the viewer does not own the
        // recipe, and its selected look mirrors the pinned menu state.
        ViewRecipeTitleContent(
            title = state.title,
            bookmarkButtonState = null,
            showPushPin = !state.isOwned,
            isPushPinSelected = menuVisibilityViewState.isRecipePinned,
            onViewEvent = viewModel::onViewEvent,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .padding(horizontal = 24.dp),
        )

        // A blank or whitespace-only story leaves out the whole block, including its top padding.
        if (state.story.isNotBlank()) {
            ViewRecipeStoryContent(
                storyText = state.story,
                linkHandler = recipeViewStoryLinkHandler,
                mentionHandler = composeMentionHandler,
                mentions = state.mentions,
                onViewEvent = viewModel::onViewEvent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp),
            )
        }

        // Cooking info is hidden for partial recipes and whenever the cooking time is blank.
        if (!state.isPartialRecipe && state.cookingTime.isNotBlank()) {
            ViewRecipeCookingInfoContent(
                viewState = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp),
            )
        }

        // The header is always shown, even when the ingredient list is empty, and its 48dp top
        // padding sets off the ingredient area.
        ViewRecipeIngredientHeaderContent(
            serving = state.serving,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp, bottom = 16.dp)
                .padding(horizontal = 24.dp),
        )

        // Each ingredient gets its own padded Column. Three items produce dividers before the
        // second and third items and after the third, so there are three in all. An empty list
        // produces no dividers.
        state.ingredients.forEachIndexed { index, ingredientItem ->
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                if (index > 0) {
                    DashedDivider()
                }
                // A headline at index 0 gets 4dp of top padding, and later headlines get 24dp to
                // separate the groups.
                if (ingredientItem.isHeadline) {
                    ViewRecipeIngredientHeadlineContent(
                        ingredient = ingredientItem,
                        isSeparateIngredientEnabled = state.isSeparateIngredientEnabled,
                        modifier = Modifier.padding(top = if (index == 0) 4.dp else 24.dp),
                    )
                } else {
                    // The view model itself is passed as the event listener, rather than a lambda.
                    ViewRecipeIngredientContent(
                        ingredient = ingredientItem,
                        isSeparated = state.isSeparateIngredientEnabled,
                        linkHandler = ingredientListLinkHandler,
                        eventListener = viewModel,
                    )
                }
                // The last item adds a closing divider so the list ends with a line.
                if (index == state.ingredients.lastIndex) {
                    DashedDivider()
                }
            }
        }

        // A Spacer with only bottom padding takes up 72dp of height, leaving room below the last
        // ingredient when the pane is scrolled to its end.
        Spacer(modifier = Modifier.padding(bottom = 72.dp))
    }
}
