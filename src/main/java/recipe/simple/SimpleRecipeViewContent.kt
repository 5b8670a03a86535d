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
import com.torvera.android.recipe.view.RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.android.recipe.view.RecipeImageState
import recipe.view.components.ViewRecipeAdviceContent
import com.torvera.android.recipe.view.components.ViewRecipeIngredientHeadline
import recipe.view.components.ViewRecipeStepsContent
import recipe.view.components.ViewRecipeStepsHeaderContent
import recipe.view.components.ViewRecipeTitleContent
import com.torvera.android.recipe.view.components.ViewIngredientContent
import com.torvera.android.recipe.view.components.ViewIngredientHeaderContent
import recipe.header.SimpleViewRecipeHeaderContent
import recipe.header.SimpleViewRecipeStoryContent
import app.ui.recipe.DashedDivider
import app.mise.compose.AppTheme
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.ui.image.NetworkImage
import app.ui.placeholder.imagePlaceholder
import app.ui.modifier.headerImageSize
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.recipe.media.RecipeStepViewEvent
import app.recipe.visit.RecipeViewViewState
import recipe.link.onSeeLinkedResourceClicked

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
    // Lets this list take part in nested scrolling with a View-based scrolling parent that hosts
    // the composable.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    // Flattens every step's visible attachments in step order, so a click can report one index
    // into the whole recipe's gallery. For example, steps with 2 and 3 attachments give 5 entries,
    // and the first image of the second step is index 2. The list is rebuilt only when state.steps
    // changes.
    val visibleMediaAttachments = remember(state.steps) {
        state.steps.fold(emptyList<MediaAttachment>()) { allImages, step ->
            allImages + step.visibleMediaAttachments
        }
    }

    // Saved across configuration changes and recreation. Steps start expanded.
    var isStepsExpanded by rememberSaveable { mutableStateOf(true) }
    val onStepsExpandedChange: (Boolean) -> Unit = { expanded -> isStepsExpanded = expanded }
    // Collection stops while the lifecycle is below STARTED, so playback state can lag until the
    // screen is visible again.
    val mediaState by viewModel.recipeStepStateFlow.collectAsStateWithLifecycle()

    Scaffold(
        modifier = modifier,
        contentWindowInsets = adaptiveScaffoldWindowInset(PaddingValues.Zero)
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(paddingValues)
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            contentPadding = PaddingValues(bottom = 72.dp)
        ) {

            // The item order here is the on-screen order: image, title, header, story, spacer,
            // ingredients title, ingredients, steps header, steps, advice.
            item { renderHeaderImage(state) }
            // A fixed key keeps the title item's identity when the items around it change.
            item(key = "KEY_RECIPE_HEADER") { renderTitle(state, viewModel) }
            item { renderServings(state) }
            item { renderTagList(state, recipeViewStoryLinkHandler, composeMentionHandler) }
            item { Spacer(modifier = Modifier.height(24.dp)) }
            item { renderTitleItem(state) }

            itemsIndexed(state.ingredients) { index, ingredient ->
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp)
                ) {
                    // Every ingredient row starts with a divider; the last one also gets a closing divider
                    DashedDivider()
                    // A headline that opens the list gets only 4dp of top space, because nothing
                    // sits above it but the divider. Later headlines get 24dp to separate groups.
                    if (ingredient.isHeadline) {
                        ViewRecipeIngredientHeadline(
                            ingredient = ingredient,
                            isServingSeparated = state.separateIngredientEnabled,
                            modifier = Modifier.padding(top = if (index == 0) 4.dp else 24.dp)
                        )
                    } else {
                        ViewIngredientContent(
                            ingredient = ingredient,
                            isServingSeparated = state.separateIngredientEnabled,
                            ingredientLinkHandler = ingredientListLinkHandler,
                            viewModel = viewModel
                        )
                    }
                    // The closing divider is drawn only after the last row. An empty ingredient
                    // list draws no dividers at all.
                    if (index == state.ingredients.lastIndex) {
                        DashedDivider()
                    }
                }
            }

            item {
                renderButtonItem(
                    isExpanded = isStepsExpanded,
                    onExpandClick = onStepsExpandedChange
                )
            }

            // In the partial flow the whole step list is replaced by a single banner. The advice
            // item below can still follow it.
            if (viewModel.isPartialFlow.value) {
                item { DiscardBanner() }
            } else {
                // step.id is the item key, so ids must be unique within state.steps; LazyColumn
                // throws when two items share a key.
                itemsIndexed(
                    items = state.steps,
                    key = { index, step -> step.id }
                ) { index, step ->
                    val bottomPadding = if (index < state.steps.lastIndex) 40.dp else 0.dp
                    // Only the first recipe link of a step is shown. A step without links passes
                    // null.
                    val recipeLink = step.talviLia.firstOrNull()
                    val mediaAttachments = step.visibleMediaAttachments
                    ViewRecipeStepsContent(
                        index = index,
                        mediaList = mediaAttachments,
                        recipeLink = recipeLink,
                        step = step.description,
                        stepLinkHandler = stepListLinkHandler,
                        onImageClicked = { mediaAttachment ->
                            viewModel.onViewEvent(
                                RecipeViewViewEvent.RecipeStepImageClicked(
                                    images = visibleMediaAttachments,
                                    selectedImageIndex = visibleMediaAttachments.indexOf(mediaAttachment)
                                )
                            )
                        },
                        onItemVisibilityChanged = { stepIndex, stepId, video, isFullyVisible ->
                            viewModel.handleEvent(RecipeStepViewEvent.OnItemVisibilityChanged(stepIndex, stepId, video, isFullyVisible))
                        },
                        onReferredRecipeClick = { linkId -> viewModel.onViewEvent(RecipeViewViewEvent.RecipeIdClicked(linkId)) },
                        onLinkedRecipeClick = viewModel::onSeeLinkedResourceClicked,
                        isStepExpanded = isStepsExpanded,
                        currentPlayingVideo = mediaState.playbackState,
                        onPlayerSurfaceReady = { playerView ->
                            viewModel.handleEvent(
                                RecipeStepViewEvent.OnVideoSurfaceReady(
                                    onPlayerReady = { player -> playerView.player = player }
                                )
                            )
                        },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                            .padding(bottom = bottomPadding)
                    )
                }
            }
            // Advice is hidden when disabled or when it is empty or whitespace only.
            if (showAdvice && state.advice.isNotBlank()) {
                item { renderDescriptionItem(state) }
            }
        }
    }
}

@Composable
private fun renderHeaderImage(state: RecipeViewViewState) {
    // Both image states fill the full width at header size, so the layout below keeps its position
    // whether or not an image exists.
    when (val imageState = state.imageState) {
        is RecipeImageState.WithImage ->
            NetworkImage(
                imageState.image,
                "recipe detail header image",
                Modifier.fillMaxWidth().headerImageSize(),
                imagePlaceholder(),
                contentScale = ContentScale.Crop
            )
        is RecipeImageState.WithoutImage ->
            Image(
                painterResource(id = AppTheme.images.recipePlaceholder),
                contentDescription = "recipe detail header iamge placeholder",
                modifier = Modifier.fillMaxWidth().headerImageSize()
            )
    }
}

@Composable
private fun renderTitleItem(state: RecipeViewViewState) {
    ViewIngredientHeaderContent(
        servings = state.serving,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp, bottom = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

@Composable
private fun renderDescriptionItem(state: RecipeViewViewState) {
    ViewRecipeAdviceContent(
        advice = state.advice,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp)
            .padding(horizontal = 24.dp)
    )
}

@Composable
private fun renderTitle(state: RecipeViewViewState, viewModel: RecipeViewViewModel) {
    ViewRecipeTitleContent(
        title = state.title,
        introductoryImageUrl = null,
        shouldShowRemixes = false,
        isIndexable = false,
        onViewEvent = viewModel::onViewEvent,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

@Composable
private fun renderServings(state: RecipeViewViewState) {
    SimpleViewRecipeHeaderContent(
        recipeViewState = state,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

@Composable
private fun renderTagList(
    state: RecipeViewViewState,
    recipeViewStoryLinkHandler: TextLinkHandler,
    composeMentionHandler: MentionLinkHandler
) {
    SimpleViewRecipeStoryContent(
        story = state.story,
        textLinkHandler = recipeViewStoryLinkHandler,
        mentionHandler = composeMentionHandler,
        mentions = state.mentions,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 12.dp)
    )
}

@Composable
private fun renderButtonItem(
    isExpanded: Boolean,
    onExpandClick: (Boolean) -> Unit
) {
    ViewRecipeStepsHeaderContent(
        isExpanded = isExpanded,
        toggleExpanded = { onExpandClick(!isExpanded) },
        isBookmarkIconVisible = false,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 48.dp, bottom = 16.dp)
    )
}
