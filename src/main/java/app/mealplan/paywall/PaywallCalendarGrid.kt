/*
 * Shows a meal-plan calendar blurred behind a paywall prompt that asks the user to subscribe.
 * PaywallCalendarGrid stacks two layers in one Box: first a CalendarGrid with a haze blur applied,
 * then a full-size Column drawn on top of it. The Column centres a premium icon, a title, a
 * description and, when a SKU is present, the subscribe button. The caller's billing and
 * already-purchased callbacks pass straight through to that button.
 */
package app.mealplan.paywall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import billing2.BillingRequestData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import app.mise.compose.AppTheme2
import dev.chrisbanes.haze.hazeEffect
import haze.materials.HazeMaterials
import kotlinx.datetime.LocalDate
import resources.R
import premium.standardpaywall.component.subscribeButtonContent

/**
 * The map, month and date list feed only the blurred grid. A null sku removes the subscribe button
 * but leaves the icon and both texts. The two callbacks reach the UI only through the button, so
 * with a null sku neither can fire.
 */
@Composable
fun PaywallCalendarGrid(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    sku: TorveraSku?,
    monthForPage: LocalDate,
    calendarDates: List<LocalDate>,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Box draws its children in declaration order, so the Column placed later covers the grid. The
    // caller's modifier sizes only this outer Box.
    Box(modifier = modifier) {
        Box(modifier = Modifier) {
            // The ultraThin material is the base style for hazeEffect. The block below then
            // overrides its background colour, blur flag and radius.
            val blurStyle = HazeMaterials.ultraThin()
            // onDateClicked is an empty lambda, so tapping a date does nothing even if a tap
            // reached the grid.
            app.mealplan.paywall.CalendarGrid(
                plannedDateToRecipesMap = plannedDateToRecipesMap,
                monthForPage = monthForPage,
                calendarDates = calendarDates,
                onDateClicked = { },
                modifier = Modifier
                    .hazeEffect(style = blurStyle) {
                        // A transparent background means the overlay gets no added colour of its
                        // own. It is set together with an 8 dp blur radius.
                        backgroundColor = Color.Transparent
                        blurEnabled = true
                        blurRadius = 8.dp
                    }
            )
        }
        // Foreground content
        Column(
            // Consumes clicks so they do not reach the blurred grid underneath
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tint comes from the theme's primary colour, so the icon follows theme changes.
            Icon(
                painter = painterResource(id = AppTheme2.icons.premiumRegular),
                contentDescription = "Premium icon",
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .size(48.dp),
                tint = AppTheme2.colors.primary,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.premium_calendar_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 28.sp,
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.title,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.premium_calendar_description),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.body,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // If the SKU is still null, the 24 dp spacer above stays but nothing follows it.
            if (sku != null) {
                // The via and method values tag this purchase as coming from the meal-plan screen.
                // The button's height is fixed at 170 dp.
                subscribeButtonContent(
                    torveraSku = sku,
                    via = LegacyVia.MY_MEAL_PLAN,
                    method = LegacyFindMethod.MY_MEAL_PLAN,
                    onBillingClick = onBillingClick,
                    onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(170.dp),
                )
            }
        }
    }
}
