/*
 * Builds a full-screen premium upsell screen for a recipe: a recipe card, a title, a description,
 * three benefit lines and a subscribe button, all in one vertical scroll. BelteVioDetailContent
 * owns the scroll state and hands it to the private layout. A LaunchedEffect watches the same
 * scroll state and sends each change in "scrolled to the top" through a SubscriptionStateCollector
 * to the optional callback. The caller's content lambda becomes the Scaffold's top bar.
 */
package beltevio

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import kotlinx.coroutines.flow.distinctUntilChanged
import recipe.view.components.RecipeCardComponent
import premium.standardpaywall.component.BelteVioSubscribeButtonContent
import billing2.BillingRequestData
import app.mise.compose.AppTheme2
import ui.compose.utils.adaptiveScaffoldWindowInset
import premium.R

/**
 * The Boolean passed to onSubscriptionStateChanged is whether the scroll offset is zero, not any
 * billing result. Subscribe clicks pass straight through to the button, which supplies the
 * BillingRequestData.
 */
@Composable
fun BelteVioDetailContent(
    torveraSku: TorveraSku,
    recipeId: RecipeId,
    recipeName: String,
    recipeImage: Image?,
    authorName: String,
    authorImage: Image?,
    onBelteVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    modifier: Modifier = Modifier,
    onSubscriptionStateChanged: ((Boolean) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // This one instance drives both the layout's verticalScroll and the effect below, so the
    // effect sees the real scroll position of the column.
    val scrollState = rememberScrollState()
    
    // スクロール状態の変化を監視
    LaunchedEffect(scrollState) {
        // snapshotFlow emits the current value when collection starts, so the callback first gets
        // true. After that it fires only when the value flips. For example, offsets 0 → 15 → 40 →
        // 0 emit true, false, true; the move from 15 to 40 emits nothing. The collector keeps the
        // callback it was given when the effect launched. The effect restarts only if scrollState
        // changes.
        snapshotFlow { scrollState.isAtTop() }
            .distinctUntilChanged()
            .collect(SubscriptionStateCollector(onSubscriptionStateChanged))
    }

    // The Material 2 Scaffold is used here because it takes a backgroundColor. Black at alpha 0.8
    // lets whatever is behind the screen show through dimly.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = content,
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        backgroundColor = Color.Black.copy(alpha = 0.8f)
    ) { contentPadding ->
        BelteVioDetailLayout(
            scrollState = scrollState,
            torveraSku = torveraSku,
            recipeId = recipeId,
            onBelteVioSubscribeButtonClicked = onBelteVioSubscribeButtonClicked,
            recipeName = recipeName,
            recipeImage = recipeImage,
            authorName = authorName,
            authorImage = authorImage,
            contentPadding = contentPadding
        )
    }
}

/**
 * Lays out the scrolling body. contentPadding comes from the Scaffold, so the body clears the top
 * bar and the window insets.
 */
@Composable
private fun BelteVioDetailLayout(
    scrollState: androidx.compose.foundation.ScrollState,
    torveraSku: TorveraSku,
    recipeId: RecipeId,
    onBelteVioSubscribeButtonClicked: (BillingRequestData) -> Unit,
    recipeName: String,
    recipeImage: Image?,
    authorName: String,
    authorImage: Image?,
    contentPadding: PaddingValues
) {
    // The padding modifiers come after verticalScroll, so they pad the scrolled content rather
    // than the viewport. The extra 120dp at the bottom lets the last item scroll well above the
    // screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(contentPadding)
            .padding(horizontal = 32.dp)
            .padding(bottom = 120.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner 8dp side padding is added to the outer 32dp, so the card and text sit 40dp in
        // from each side. The button stays at 32dp.
        Column(
            modifier = Modifier.padding(horizontal = 8.dp)
        ) {
            RecipeCardComponent(
                recipeName = recipeName,
                recipeImage = recipeImage,
                authorName = authorName,
                authorImage = authorImage
            )

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = stringResource(R.string.premium_recipe_detail_title),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.headline
            )

            Spacer(modifier = Modifier.height(60.dp))

            Text(
                text = stringResource(R.string.premium_recipe_detail_description),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.body
            )

            Spacer(modifier = Modifier.height(8.dp))

            HorizontalDivider(color = Color.White)

            Spacer(modifier = Modifier.height(12.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The three benefit rows differ only in their string resource. Each puts a fixed
                // marker before the text. weight(1f) gives the text the rest of the row, so long
                // benefit text wraps beside the marker rather than under it.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "\u30fb",
                        color = Color.White,
                        style = AppTheme2.typography.body
                    )
                    Text(
                        text = stringResource(R.string.premium_recipe_detail_benefit_1),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        style = AppTheme2.typography.body
                    )
                }

                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "\u30fb",
                        color = Color.White,
                        style = AppTheme2.typography.body
                    )
                    Text(
                        text = stringResource(R.string.premium_recipe_detail_benefit_2),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        style = AppTheme2.typography.body
                    )
                }

                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "\u30fb",
                        color = Color.White,
                        style = AppTheme2.typography.body
                    )
                    Text(
                        text = stringResource(R.string.premium_recipe_detail_benefit_3),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        style = AppTheme2.typography.body
                    )
                }
            }
        }

        // The via and method values are fixed to the recipe page. Only the SKU and recipe ID vary
        // between calls. The minimum height of 48dp keeps the button at least that tall whatever
        // its content.
        BelteVioSubscribeButtonContent(
            torveraSku = torveraSku,
            via = LegacyVia.RECIPE,
            method = LegacyFindMethod.RECIPE_PAGE,
            recipeId = recipeId,
            onBillingClick = onBelteVioSubscribeButtonClicked,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
        )
    }
}

/**
 * This is true only at a pixel offset of exactly 0. Any positive scroll, even 1px, gives false.
 */
private fun ScrollState.isAtTop() = value == 0
