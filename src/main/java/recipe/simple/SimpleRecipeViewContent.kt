/*
 * Builds a read-only recipe screen as a single lazy scrolling list inside a Scaffold. The list
 * runs from top to bottom: header image, title, header content, story, ingredient header,
 * ingredient rows, a media toggle, the steps, and optional advice. Most content comes from the
 * passed RecipeViewViewState. The view model supplies the partial-recipe flag and the video player
 * state, and it receives every click and visibility event. The only local state is the
 * steps-expanded flag, which the toggle flips and every step reads as isStacked.
 */
package recipe.simple

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.android.recipe.view.RecipeImageState
import recipe.view.components.ViewRecipeAdviceContent
import recipe.view.components.ViewRecipeIngredientHeadlineContent
import recipe.view.components.ViewRecipeStepsContent
import recipe.view.components.ViewRecipeMediaToggleButton
import recipe.view.components.ViewRecipeTitleContent
import recipe.view.components.ViewRecipeIngredientContent
import recipe.view.components.ViewRecipeIngredientHeaderContent
import simpleview.SimpleViewRecipeHeaderContent
import simpleview.SimpleRecipeStoryContent
import app.ui.recipe.DashedDivider
import app.mise.compose.AppTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import imageloader.RemoteImage
import resources.DrawableRes
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.recipe.visit.RecipeViewViewState
import recipe.view.components.LinkClickHandler
import recipe.view.components.LinkedResourceClickHandler
import recipe.view.components.PlayerViewHandler
import recipe.view.components.VideoVisibilityHandler

/**
 * Renders the whole screen from state, while the private render helpers below each place one fixed
 * list item with its own padding.
 */
@Composable
fun SimpleRecipeViewContent(
    state: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    recipeViewStoryLinkHandler: TextLinkHandler,
    ingredientListLinkHandler: TextLinkHandler,
    stepListLinkHandler: TextLinkHandler,
    composeMentionHandler: MentionLinkHandler,
    showAdvice: Boolean,
    modifier: Modifier = Modifier
) {
    // Lets this Compose list take part in nested scrolling with an enclosing View-based scrolling
    // parent.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    // Recomputed only when state.steps changes, this concatenates every step's visible attachments
    // in step order. For example, steps with 2 and 3 images give a list of 5, and the first image
    // of the second step sits at index 2.
    val visibleMediaAttachments = remember(state.steps) {
        state.steps.fold(emptyList<MediaAttachment>()) { allImages, step ->
            allImages + step.visibleMediaAttachments
        }
    }

    // Starts expanded and is kept by rememberSaveable, so the choice survives activity recreation
    // as well as recomposition.
    var isStepsExpanded by rememberSaveable { mutableStateOf(true) }
    val onStepsExpandedChange: (Boolean) -> Unit = { expanded -> isStepsExpanded = expanded }
    // Collected only while the lifecycle is at least STARTED; its state is handed to every step as
    // videoPlayerState.
    val mediaState by viewModel.recipeStepViewState().collectAsStateWithLifecycle()

    // With zero content insets and no bars, the Scaffold adds no system-bar padding, and the 72dp
    // bottom content padding leaves extra scroll space after the last item.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(paddingValues)
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            contentPadding = PaddingValues(bottom = 72.dp)
        ) {

            // These fixed items have no keys; only the title item carries a stable key.
            item { renderHeaderImage(state) }
            item(key = "KEY_RECIPE_HEADER") { renderTitle(state, viewModel) }
            item { renderServings(state) }
            item { renderTagList(state, recipeViewStoryLinkHandler, composeMentionHandler) }
            item { Spacer(modifier = Modifier.height(24.dp)) }
            item { renderTitleItem(state) }

            // The index drives both the first-headline padding and the closing divider, so rows
            // are positional rather than keyed.
            itemsIndexed(state.ingredients) { index, ingredient ->
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp)
                ) {
                    // Every ingredient row starts with a divider; the last one also gets a closing divider
                    DashedDivider()
                    // A headline at index 0 sits 4dp below its divider; later headlines get 24dp
                    // to separate ingredient groups.
                    if (ingredient.isHeadline) {
                        ViewRecipeIngredientHeadlineContent(
                            ingredient = ingredient,
                            isSeparateIngredientEnabled = state.isSeparateIngredientEnabled,
                            modifier = Modifier.padding(top = if (index == 0) 4.dp else 24.dp)
                        )
                    } else {
                        ViewRecipeIngredientContent(
                            ingredient = ingredient,
                            isSeparated = state.isSeparateIngredientEnabled,
                            linkHandler = ingredientListLinkHandler,
                            eventListener = viewModel
                        )
                    }
                    // Runs for the final row only, so a list of n ingredients draws n+1 dividers.
                    if (index == state.ingredients.lastIndex) {
                        DashedDivider()
                    }
                }
            }

            // The toggle item is shown even when steps are omitted below.
            item {
                renderButtonItem(
                    isExpanded = isStepsExpanded,
                    onExpandClick = onStepsExpandedChange
                )
            }

            // For a partial recipe, the steps are replaced by a 24dp spacer and no step content is
            // composed.
            if (viewModel.isPartialRecipeState().value) {
                item { Spacer(Modifier.height(24.dp)) }
            } else {
                // Keys by step.id, so ids must be unique within the list; Compose rejects
                // duplicate keys in a lazy list. With 3 steps, indices 0 and 1 get 40dp bottom
                // padding and index 2 gets 0dp.
                itemsIndexed(
                    items = state.steps,
                    key = { index, step -> step.id }
                ) { index, step ->
                    val bottomPadding = if (index < state.steps.lastIndex) 40.dp else 0.dp
                    // Is null when the step has no talviLia entries.
                    val recipeLink = step.talviLia.firstOrNull()
                    val mediaAttachments = step.visibleMediaAttachments
                    // A tapped image is reported with the whole-recipe attachment list and its
                    // position there, found by indexOf, which returns the first equal attachment.
                    // The remembered handlers keep the same instances across recompositions for a
                    // given viewModel.
                    ViewRecipeStepsContent(
                        stepIndex = index,
                        stepMediaAttachments = mediaAttachments,
                        link = recipeLink,
                        description = step.description,
                        linkHandler = stepListLinkHandler,
                        onMediaClicked = { mediaAttachment ->
                            viewModel.onViewEvent(
                                RecipeViewEvent3.RecipeStepImageClicked(
                                    visibleMediaAttachments,
                                    visibleMediaAttachments.indexOf(mediaAttachment)
                                )
                            )
                        },
                        onVideoVisibilityChanged = remember(viewModel) { VideoVisibilityHandler(viewModel) },
                        onLinkClicked = remember(viewModel) { LinkClickHandler(viewModel) },
                        onSeeLinkedResourceClicked = remember(viewModel) { LinkedResourceClickHandler(viewModel) },
                        isStacked = isStepsExpanded,
                        videoPlayerState = mediaState.state,
                        onItemReadyToPlayVideo = remember(viewModel) { PlayerViewHandler(viewModel) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                            .padding(bottom = bottomPadding)
                    )
                }
            }
            // The advice item is added only when the caller allows it and the advice has
            // non-whitespace text.
            if (showAdvice && state.advice.isNotBlank()) {
                item { renderDescriptionItem(state) }
            }
        }
    }
}

/**
 * Both branches use a width-to-height ratio of 1:1.15, so a 360dp-wide screen gets a 414dp-tall
 * header either way. The placeholder drawable also serves as RemoteImage's placeholder while
 * loading.
 */
@Composable
private fun renderHeaderImage(state: RecipeViewViewState) {
    when (val imageState = state.imageState) {
        is RecipeImageState.WithImage ->
            RemoteImage(
                imageState.image,
                "recipe detail header image",
                Modifier.fillMaxWidth().aspectRatio(1 / 1.15f),
                painterResource(DrawableRes.imagePlaceholder),
                contentScale = ContentScale.Crop
            )
        is RecipeImageState.WithoutImage ->
            Image(
                painterResource(id = DrawableRes.imagePlaceholder),
                contentDescription = "recipe detail header iamge placeholder",
                modifier = Modifier.fillMaxWidth().aspectRatio(1 / 1.15f)
            )
    }
}

/**
 * Shows the serving information above the ingredient rows, spaced 48dp from the story.
 */
@Composable
private fun renderTitleItem(state: RecipeViewViewState) {
    ViewRecipeIngredientHeaderContent(
        serving = state.serving,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp, bottom = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

/**
 * Renders state.advice as the last list item; its visibility is decided by the caller.
 */
@Composable
private fun renderDescriptionItem(state: RecipeViewViewState) {
    ViewRecipeAdviceContent(
        adviceText = state.advice,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp)
            .padding(horizontal = 24.dp)
    )
}

/**
 * Passes no bookmark state and hides the push pin, so this screen offers neither; any title events
 * go straight to viewModel.onViewEvent.
 */
@Composable
private fun renderTitle(state: RecipeViewViewState, viewModel: RecipeViewViewModel) {
    ViewRecipeTitleContent(
        title = state.title,
        bookmarkButtonState = null,
        showPushPin = false,
        isPushPinSelected = false,
        onViewEvent = viewModel::onViewEvent,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

/**
 * Receives the whole view state, so what it displays is decided inside
 * SimpleViewRecipeHeaderContent.
 */
@Composable
private fun renderServings(state: RecipeViewViewState) {
    SimpleViewRecipeHeaderContent(
        viewState = state,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

/**
 * Despite its name, this renders the recipe story text with link and mention handling, using the
 * mentions from state.
 */
@Composable
private fun renderTagList(
    state: RecipeViewViewState,
    recipeViewStoryLinkHandler: TextLinkHandler,
    composeMentionHandler: MentionLinkHandler
) {
    SimpleRecipeStoryContent(
        storyText = state.story,
        linkHandler = recipeViewStoryLinkHandler,
        mentionHandler = composeMentionHandler,
        mentions = state.mentions,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 12.dp)
    )
}

/**
 * Keeps no state of its own: a click reports the negated current value, and the caller's state
 * change drives the next isExpanded.
 */
@Composable
private fun renderButtonItem(
    isExpanded: Boolean,
    onExpandClick: (Boolean) -> Unit
) {
    ViewRecipeMediaToggleButton(
        isExpanded = isExpanded,
        onClick = { onExpandClick(!isExpanded) },
        isDividerVisible = false,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 48.dp, bottom = 16.dp)
    )
}
