/*
 * Renders a recipe screen for users without access: a collapsing top bar over a lazy list that
 * shows the title, the cooking info, an optional story, the ingredient header and a teaser of the
 * ingredients with a paywall under it. PaywallRecipeViewContent collects the view model's recipe
 * and comments flows and draws the list only once the recipe result is a success. PopulateLazyList
 * then hands the view state, handlers and callbacks on to one private composable per list item.
 * Several items lay a transparent, click-consuming box over their content so that it cannot be
 * used from this screen.
 */
package paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import billing2.BillingRequestData
import com.torvera.android.entity.Result
import com.torvera.android.entity.SortedQuantityAndName
import com.torvera.android.recipe.view.RecipeImageState
import com.torvera.android.recipe.view.RecipeViewViewModel
import app.comments.CommentsState
import recipe.view.components.ViewRecipeIngredientContent
import recipe.view.components.ViewRecipeIngredientHeaderContent
import recipe.view.components.ViewRecipeCookingInfoContent
import recipe.view.components.ViewRecipeIngredientHeadlineContent
import recipe.view.components.ViewRecipeStoryContent
import recipe.view.components.ViewRecipeTitleWithLorvibexContent
import app.ui.recipe.DashedDivider
import androidx.compose.foundation.layout.WindowInsets
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import premium.paywall.PaywallTable
import app.mise.compose.AppTheme2
import m00.TopAppBarWithRecipeImage
import app.recipe.visit.RecipeViewViewState
import app.scrollbar.onPartiallyVisible

/**
 * Builds the title block, passing it the image of each comment that has one; a tap over the block
 * does nothing.
 */
@Composable
private fun headerImagesItem(
    state: State<CommentsState?>,
    viewState: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    item: LazyItemScope,
) {
    val uiState = state.value
    // Any state other than CommentsState.Success, including the initial null from
    // collectAsState(null), yields an empty list, and comments without an image are dropped by
    // mapNotNull.
    val imageUrls = (uiState as? CommentsState.Success)?.commentsList?.mapNotNull { it.image } ?: emptyList()

    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 24.dp)
    ) {
        ViewRecipeTitleWithLorvibexContent(
            viewState = viewState,
            lorvibexImages = imageUrls,
            valriliaCount = viewState.valriliaCount,
            eventListener = viewModel,
            modifier = Modifier.fillMaxWidth(),
        ) {}
        // Drawn after the title content and sized to match it, so it sits on top and consumes
        // every tap without a ripple; the controls underneath never receive clicks.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = { /* no-op */ },
                )
        )
    }
}

/**
 * Shows the cooking info block, with the same tap-swallowing overlay as the title item.
 */
@Composable
private fun summaryItem(
    viewState: RecipeViewViewState,
    viewModel: RecipeViewViewModel,
    item: LazyItemScope,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = 24.dp)
    ) {
        ViewRecipeCookingInfoContent(
            viewState,
            Modifier.fillMaxWidth(),
        )
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = { /* no-op */ },
                )
        )
    }
}

/**
 * Shows the recipe story with link and mention handling, passing each view event from it on to the
 * view model; only added when the story is not blank.
 */
@Composable
private fun descriptionItem(
    viewState: RecipeViewViewState,
    linkHandler: TextLinkHandler,
    mentionHandler: MentionLinkHandler,
    viewModel: RecipeViewViewModel,
    item: LazyItemScope,
) {
    ViewRecipeStoryContent(
        viewState.story,
        linkHandler,
        mentionHandler,
        viewState.mentions,
        { viewModel.onViewEvent(it) },
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 12.dp)
    )
}

/**
 * Shows the ingredient header built from the serving value, with extra space above and below it.
 */
@Composable
private fun ingredientsHeaderItem(
    viewState: RecipeViewViewState,
    item: LazyItemScope,
) {
    ViewRecipeIngredientHeaderContent(
        viewState.serving,
        Modifier
            .fillMaxWidth()
            .padding(top = 48.dp, bottom = 16.dp)
            .padding(horizontal = 24.dp)
    )
}

/**
 * Stacks the paywall under a faded preview of the first ingredients, inside one Box. Both children
 * are aligned TopCenter, so the paywall is pushed down by the measured height of the preview
 * rather than by a Column layout.
 */
@Composable
private fun LazyItemScope.ingredientsWithPaywallItem(
    viewState: RecipeViewViewState,
    density: Density,
    linkHandler: TextLinkHandler,
    viewModel: RecipeViewViewModel,
    lorvibexImageResId: Int?,
    premiumViewState: PremiumViewState?,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onPaywallPartiallyVisible: (Int) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    item: LazyItemScope,
) {
    // Pixel height of the ingredient preview; it starts at 0, so on the first frame the paywall
    // sits just 16dp from the top, until onSizeChanged reports the real height and triggers
    // recomposition.
    var visibleHeightPx by remember { mutableStateOf(0) }

    // Recomputed only when the ingredient list changes, and take(5) does not fail on short lists;
    // an empty list gives an empty Column of height 0.
    val first5Ingredients = remember(viewState.ingredients) { viewState.ingredients.take(5) }

    Box {
        // Ingredients
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = 24.dp)
                .onSizeChanged {
                    // The paywall's top padding is this height converted to dp plus 16dp; for
                    // example, 600px at a density of 2.0 gives 300dp + 16dp = 316dp.
                    visibleHeightPx = it.height
                }
        ) {
            Column {
                // Dividers go before every row except the first and once more after the last row,
                // so 3 ingredients give 3 dividers.
                first5Ingredients.forEachIndexed { index, ingredient ->
                    if (index > 0) {
                        DashedDivider()
                    }
                    if (ingredient.isHeadline) {
                        // A headline at the top of the preview gets only 4dp so that it sits close
                        // to the header, while later headlines get 24dp to separate their groups.
                        val topPadding = if (index == 0) {
                            4.dp
                        } else {
                            24.dp
                        }
                        ViewRecipeIngredientHeadlineContent(
                            ingredient,
                            viewState.isSeparateIngredientEnabled,
                            modifier = Modifier.padding(top = topPadding),
                        )
                    } else {
                        // Regular ingredients are drawn from a copy with an empty quantity string
                        // whose sortedQuantityAndNames list is reduced by the filter below, so the
                        // preview shows less than the full entry.
                        ViewRecipeIngredientContent(
                            ingredient.copy(
                                quantity = "",
                                sortedQuantityAndNames = ingredient.sortedQuantityAndNames.filter {
                                    // Keeps only the entries whose type is QUANTITY and drops
                                    // every other type.
                                    it.type == SortedQuantityAndName.Type.QUANTITY
                                }),
                            viewState.isSeparateIngredientEnabled,
                            linkHandler,
                            viewModel,
                        )
                    }
                    // Closes the preview with a bottom divider under the last shown ingredient.
                    if (index == first5Ingredients.lastIndex) {
                        DashedDivider()
                    }
                }
            }
            // Fades out the ingredient list and swallows clicks on it
            Box(
                Modifier
                    .matchParentSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, AppTheme2.colors.background)
                        )
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClick = { /* no-op */ },
                    )
            )
        }

        // Paywall
        Column(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = with(density) { visibleHeightPx.toDp() } + 16.dp)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(48.dp),
        ) {
            // The teaser image is shown only when a resource id is given, and it scales to the
            // full width at its own aspect ratio.
            lorvibexImageResId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "Lorvibex teaser",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }

            premiumViewState?.let {
                // Remembered inside the let block, so the flag resets if premiumViewState turns
                // null and later comes back, which lets the callback fire again.
                var hasBeenPartiallyVisible by remember { mutableStateOf(false) }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme2.colors.surface)
                        .onPartiallyVisible {
                            // Guards the callback so it runs at most once while this item stays in
                            // composition, even though onPartiallyVisible can report many times
                            // while scrolling.
                            if (!hasBeenPartiallyVisible) {
                                hasBeenPartiallyVisible = true
                                // Reports the recipe id converted with toInt(), so ids outside the
                                // Int range wrap instead of failing.
                                onPaywallPartiallyVisible.invoke(viewState.recipeId.toInt())
                            }
                        }
                ) {
                    Column(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    ) {
                        PaywallTable(
                            premiumViewState,
                            onSubscribeButtonClicked,
                            onAlreadyPurchasedButtonClicked,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry point of the screen: it collects the view model's state, builds the Scaffold and its top
 * bar, and only fills the body when the recipe state is Result.Success.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaywallRecipeViewContent(
    viewModel: RecipeViewViewModel,
    premiumViewState: PremiumViewState?,
    lorvibexImageResId: Int?,
    linkHandler: TextLinkHandler,
    mentionHandler: MentionLinkHandler,
    navController: NavController,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    onPaywallPartiallyVisible: (Int) -> Unit,
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current,
) {
    // Recomposes the screen whenever the recipe result changes; Error and Loading leave the body
    // empty.
    val uiState = viewModel.recipeViewState().collectAsState()
    // Starts as null until the comments flow emits, which the header item treats as having no
    // images.
    val commentHubUiState = viewModel.recipeHubViewState().collectAsState(null)
    val lazyListState = rememberLazyListState()
    // The bar hides as the list scrolls up and comes back on any scroll down, and a null snap spec
    // lets it rest partly collapsed; it works only because the Scaffold modifier below attaches
    // its nestedScrollConnection.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(snapAnimationSpec = null)

    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            val recipe = (uiState.value as? Result.Success<RecipeViewViewState>)?.data
            val title = recipe?.title ?: ""
            val images = (recipe?.imageState as? RecipeImageState.WithImage)?.let { listOf(it.image) }
                ?: emptyList()
            TopAppBarWithRecipeImage(
                title,
                images,
                scrollBehavior,
                { /* no-op */ },
                {
                    // The back button leaves the screen through navigateUp; it is the only action
                    // in the bar that does anything.
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                {},
                Modifier,
            )
        },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        when (val result = uiState.value) {
            is Result.Error, Result.Loading -> { /* no-op */ }
            is Result.Success<RecipeViewViewState> -> {
                val viewState = result.data

                PopulateLazyList(
                    viewState = viewState,
                    commentsState = commentHubUiState,
                    viewModel = viewModel,
                    linkHandler = linkHandler,
                    mentionHandler = mentionHandler,
                    lorvibexImageResId = lorvibexImageResId,
                    premiumViewState = premiumViewState,
                    onSubscribeButtonClicked = onSubscribeButtonClicked,
                    onPaywallPartiallyVisible = onPaywallPartiallyVisible,
                    onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                    density = density,
                    paddingValues = paddingValues,
                    lazyListState = lazyListState,
                )
            }
        }
    }
}

/**
 * Declares the list items in a fixed order, passing each private composable the LazyItemScope of
 * its item.
 */
@Composable
private fun PopulateLazyList(
    viewState: RecipeViewViewState,
    commentsState: State<CommentsState?>,
    viewModel: RecipeViewViewModel,
    linkHandler: TextLinkHandler,
    mentionHandler: MentionLinkHandler,
    lorvibexImageResId: Int?,
    premiumViewState: PremiumViewState?,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onPaywallPartiallyVisible: (Int) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    density: Density,
    paddingValues: PaddingValues,
    lazyListState: LazyListState,
) {
    // Scaffold padding is applied to the list, and the 72dp bottom content padding leaves room
    // below the paywall at the end of the scroll.
    LazyColumn(
        modifier = Modifier
            .background(AppTheme2.colors.background)
            .padding(paddingValues)
            .fillMaxSize()
            .testTag("RecipeViewLazyColumn"),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 72.dp),
    ) {
        // Stable keys let the lazy list keep item state, such as the paywall's remembered flags,
        // when the optional story item before them appears or disappears.
        item(key = "KEY_RECIPE_HEADER") {
            headerImagesItem(commentsState, viewState, viewModel, this)
        }

        item {
            summaryItem(viewState, viewModel, this)
        }

        // A blank story adds no item at all, so the ingredient header follows the summary
        // directly.
        if (viewState.story.isNotBlank()) {
            item {
                descriptionItem(viewState, linkHandler, mentionHandler, viewModel, this)
            }
        }

        item(key = "KEY_INGREDIENT_HEADER") {
            ingredientsHeaderItem(viewState, this)
        }

        // The last item; its remembered measured height and visibility flag live as long as this
        // keyed item stays composed.
        item(
            key = "KEY_INGREDIENTS_WITH_PAYWALL",
        ) {
            ingredientsWithPaywallItem(
                viewState,
                density,
                linkHandler,
                viewModel,
                lorvibexImageResId,
                premiumViewState,
                onSubscribeButtonClicked,
                onPaywallPartiallyVisible,
                onAlreadyPurchasedButtonClicked,
                this,
            )
        }
    }
}
