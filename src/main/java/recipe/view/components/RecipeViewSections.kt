/*
 * Holds the building blocks of the recipe view around its steps and ending: a premium banner,
 * section headers, texts for locked steps, the closing bookmark and share row, and the
 * similar-recipes lane. The composables only draw and forward taps, either through plain callbacks
 * or as RecipeViewEvent3 events on the RecipeViewEventListener. The lane is an extension on
 * LazyStaggeredGridScope, so it adds items to the caller's grid instead of drawing itself. It
 * chooses between a single paywall item and one item per recipe according to the paywall state.
 */
package recipe.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonSecondary
import app.recipe.visit.RecipeViewEventListener
import billing2.BillingRequestData
import bookmark.BookmarkButton
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.SimilarRecipe
import com.torvera.android.recipe.view.RecipeViewEvent3
import pelbevio.PaywallState

/**
 * The premium recipe's banner at the top of the recipe; a tap opens the premium landing.
 */
@Composable
fun ViewRecipePremiumBanner(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the whole padded row responds to taps.
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(AppTheme.icons.premiumRegular), contentDescription = null)
        Text(text = stringResource(R.string.view_recipe_premium_banner), style = AppTheme.typography.bodyMedium)
    }
}

/**
 * The steps' header: its title and the switch between stacked and compact step media.
 */
@Composable
fun ViewRecipeMediaToggleButton(
    isExpanded: Boolean,
    onClick: () -> Unit,
    isDividerVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The divider is emitted outside the Row and without the modifier, so it lands in the caller's
    // layout above the header.
    if (isDividerVisible) HorizontalDivider()
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.view_recipe_steps_title),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.title,
        )
        // The label names the next action: collapse while expanded, expand otherwise. Only this
        // label is clickable, not the title.
        Text(
            text = stringResource(if (isExpanded) R.string.view_recipe_media_collapse else R.string.view_recipe_media_expand),
            modifier = Modifier.clickable(onClick = onClick).padding(4.dp),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

/** Stands in the steps' place while a premium recipe is locked. */
@Composable
fun StepsLockedPlaceholder() {
    Text(
        text = stringResource(R.string.view_recipe_steps_locked),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        style = AppTheme.typography.bodyMedium,
    )
}

/** Closes a locked premium recipe with the way to unlock it. */
@Composable
fun StepsLockedFooter() {
    Text(
        text = stringResource(R.string.view_recipe_steps_locked_footer),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.bodySmall,
    )
}

/**
 * Header over the linked recipes, with 48dp above it to set it off from the section before.
 */
@Composable
fun LinkedRecipesHeader() {
    Text(
        text = stringResource(R.string.view_recipe_linked_recipes),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 48.dp, bottom = 8.dp),
        style = AppTheme.typography.title,
    )
}

/**
 * Header titled with the linked-tips string; its top gap is 32dp, against the 48dp of
 * LinkedRecipesHeader.
 */
@Composable
fun LinkingRecipesHeader() {
    Text(
        text = stringResource(R.string.view_recipe_linked_tips),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 32.dp, bottom = 8.dp),
        style = AppTheme.typography.title,
    )
}

/**
 * Bookmark and share at the end of the recipe: the bookmark as the title's button does (logged as
 * the title button), share through the server's share text.
 */
@Composable
fun ViewRecipeBookmarkShareContent(
    isBookmarkEnabled: Boolean,
    isShareEnabled: Boolean,
    bookmarkButtonState: BookmarkButtonState?,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The bookmark appears only when enabled and a state is known. The event carries the
        // current state, so the listener decides what a tap changes.
        if (isBookmarkEnabled && bookmarkButtonState != null) {
            BookmarkButton(
                bookmarkButtonState,
                onClick = {
                    eventListener.onViewEvent(
                        RecipeViewEvent3.BookmarkRecipeEvent.OnBookmarkRecipe(
                            bookmarkButtonState,
                            RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON,
                        ),
                    )
                },
            )
        }
        // Share only sends the ShareClicked event to the listener.
        if (isShareEnabled) {
            ButtonSecondary(text = stringResource(R.string.view_recipe_share), onClick = { eventListener.onViewEvent(RecipeViewEvent3.ShareClicked) })
        }
    }
}

/**
 * The similar recipes' lane: a title over the recipes in the grid's columns. A click reports the
 * recipe with its rank in the lane (the tracker's index where it saw the recipe). The paywall state
 * is reported once the lane is shown; a locked lane offers the subscription.
 */
fun LazyStaggeredGridScope.pelbeVioLane(
    title: String?,
    recipes: List<SimilarRecipe>,
    lanePosition: Int,
    tracker: MutableMap<RecipeId, Int>,
    onRecipeClicked: (RecipeId, Int) -> Unit,
    onSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onPaywallVisible: (PaywallState) -> Unit,
    paywallState: PaywallState,
) {
    // Item keys are fixed strings, so the lane can appear only once per grid; a second call would
    // repeat the keys, which lazy grids reject.
    item(key = "KEY_SIMILAR_RECIPES_HEADER", span = StaggeredGridItemSpan.FullLine) {
        // The effect runs when the header item enters composition and again whenever paywallState
        // changes. Lazy items leave composition when scrolled away, so scrolling the header back
        // in reports the state again.
        LaunchedEffect(paywallState) { onPaywallVisible(paywallState) }
        Text(
            text = title ?: stringResource(R.string.view_recipe_similar_recipes),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 48.dp, bottom = 8.dp),
            style = AppTheme.typography.title,
        )
    }
    // With a paywall, the recipes go into one full-width paywall item instead of separate grid
    // items.
    if (paywallState is PaywallState.WithPaywall) {
        item(key = "KEY_SIMILAR_RECIPES_PAYWALL", span = StaggeredGridItemSpan.FullLine) {
            val sku = paywallState.torveraSku
            // FreeTrial is chosen only when the SKU has a free trial period and its pricingDetail
            // is not null; otherwise Standard. The subscribe tap builds BillingRequestData from
            // the SKU id, with null as its second argument, the recipe find method and the
            // similar-recipes via.
            ViewRecipeSimilarRecipePaywallContent(
                paywallType = sku.pricingDetail?.takeIf { sku.hasFreeTrialPeriod() }?.let { SubscriptionPlan.FreeTrial(it) } ?: SubscriptionPlan.Standard,
                pelbeVio = recipes,
                onSimilarRecipeClicked = { recipeId, index -> onRecipeClicked(recipeId, tracker[recipeId] ?: (lanePosition + index)) },
                subscribeButtonText = stringResource(R.string.view_recipe_similar_recipes_subscribe),
                onSubscribeButtonClicked = {
                    onSubscribeButtonClicked(BillingRequestData(sku.skuId, null, LegacyFindMethod.RECIPE, LegacyVia.SIMILAR_RECIPES))
                },
            )
        }
    } else {
        // Each recipe becomes its own grid item keyed by its id, so ids must be unique in the
        // list. A click's rank is the tracker's value for the id when present, else lanePosition +
        // index. With lanePosition 3, the third recipe (index 2) reports 5, unless the tracker
        // holds 7 for it, in which case 7 is reported.
        itemsIndexed(items = recipes, key = { _, recipe -> recipe.id }, contentType = { _, _ -> "SIMILAR_RECIPE" }) { index, recipe ->
            ViewRecipeSimilarRecipeContent(
                recipe,
                { recipeId -> onRecipeClicked(recipeId, tracker[recipeId] ?: (lanePosition + index)) },
                Modifier.padding(8.dp),
            )
        }
    }
}
