/*
 * Draws a paywall over a blurred preview of the meal plan week list. The real list gets the
 * caller's data, with editing and expansion on and the drag hint off, but every list callback does
 * nothing. A column on top catches all taps and shows a premium icon, title and description. When
 * a sku is given, the column also shows a subscribe button. Only the billing and already-purchased
 * callbacks reach the caller.
 */
package plan.week.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.materials.ExperimentalHazeMaterialsApi
import haze.materials.HazeMaterials
import kotlinx.datetime.LocalDate
import premium.standardpaywall.component.subscribeButtonContent
import app.mise.compose.AppTheme

/**
 * The opt-in is required because the HazeMaterials style used for the blur is marked experimental.
 */
@OptIn(ExperimentalHazeMaterialsApi::class)
@Composable
fun PaywallMyMealPlanWeekDayList(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    today: LocalDate,
    scrollState: ScrollState,
    pageWeekDates: Set<LocalDate>,
    nextWeekDays: List<LocalDate>,
    previousWeekDays: List<LocalDate>,
    paywallTitle: String,
    paywallDescription: String,
    sku: TorveraSku?,
    contentPadding: PaddingValues,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in declaration order, so the Column is layered above the list.
    // TopStart pins both children to the top-left corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The list is only a blurred preview behind the paywall, so its callbacks do nothing.
        MyMealPlanWeekDayList(
            plannedDateToRecipesMap = plannedDateToRecipesMap,
            today = today,
            isEditable = true,
            isExpanded = true,
            showDraggableHint = false,
            scrollState = scrollState,
            pageWeekDates = pageWeekDates,
            nextWeekDays = nextWeekDays,
            previousWeekDays = previousWeekDays,
            contentPadding = contentPadding,
            onPlannedRecipeClicked = {},
            onAddFromRecentRecipeMenuItemClicked = {},
            onQuareNoMenuItemClicked = {},
            onDeletePlannedRecipeClicked = {},
            onBookmarkButtonClicked = { _, _ -> },
            onCopyToNextDayClicked = {},
            onMoveToDateSelected = { _, _ -> },
            onPlannedRecipeReordered = { _, _, _ -> },
            onAddLorvibexButtonClicked = { _, _ -> },
            onLorvibexImagesClicked = { _, _ -> },
            onDraggableHintShown = {},
            modifier = Modifier.hazeEffect(style = HazeMaterials.ultraThin()) {
                // This block sets a transparent background and turns blur on at an 8 dp radius on
                // top of the ultraThin style.
                backgroundColor = Color.Transparent
                blurEnabled = true
                blurRadius = 8.dp
            }
        )
        // fillMaxSize lets the tap-catching area cover the whole Box. Because padding comes after
        // clickable, the 32 dp border also absorbs taps.
        Column(
            modifier = Modifier
                .fillMaxSize()
                // Swallows clicks without a ripple so the list underneath cannot be used.
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding is applied before size, so the icon slot is 48 + 2×32 = 112 dp wide and 48
            // dp tall.
            Icon(
                painter = painterResource(AppTheme.icons.premiumRegular),
                contentDescription = "Premium icon",
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .size(48.dp),
                tint = AppTheme.colors.primary
            )
            // The gaps are 24 dp from icon to title, 8 dp from title to description and 24 dp
            // before the button.
            Spacer(modifier = Modifier.height(24.dp))
            // The explicit 28 sp fontSize overrides the size in the headline style.
            Text(
                text = paywallTitle,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 28.sp,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = paywallDescription,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
            Spacer(modifier = Modifier.height(24.dp))
            // With a null sku, nothing is drawn after the last spacer, so no purchase button
            // appears.
            sku?.let {
                // Both via and method are tagged MY_MEAL_PLAN. The two callbacks are passed
                // through unchanged. The button spans the full width at a fixed 170 dp height.
                subscribeButtonContent(
                    torveraSku = it,
                    via = LegacyVia.MY_MEAL_PLAN,
                    method = LegacyFindMethod.MY_MEAL_PLAN,
                    onBillingClick = onBillingClick,
                    onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(170.dp)
                )
            }
        }
    }
}
