/*
 * Shows premium features as a vertical list of tappable rows separated by dividers.
 * PaywallViewComponent calls onShown once when it first appears. It then turns each
 * PremiumContents value in the list into a fixed icon, title and description, and hands them to
 * PaywallItem, which lays out one row. A tap reports both the row's position in the list and its
 * enum value back to the caller.
 */
package paywall

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.premiumcontents.PremiumContents
import resources.R
import app.mise.compose.AppTheme2

@Composable
fun PaywallViewComponent(
    contents: List<PremiumContents>,
    onClick: (Int, PremiumContents) -> Unit,
    onShown: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A LaunchedEffect keyed on Unit runs once each time this composable enters the composition.
    // Recomposing with a new contents list does not call onShown again, but leaving and
    // re-entering the composition does.
    LaunchedEffect(Unit) {
        onShown()
    }

    Column(modifier = modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // This leading divider, plus the one after each row, frames every row top and bottom. For
        // example, three items draw four dividers, and an empty list draws just this one.
        HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
        // The index is the item's position in contents, not its enum ordinal. For example, with
        // listOf(MEAL_PLANS, HOT_RECIPES), tapping the second row reports (1, HOT_RECIPES). A
        // duplicate value draws a second identical row, and each copy reports its own index.
        contents.onEachIndexed { index, item ->
            when(item) {
                // Each branch maps one enum value to its own drawable and string pair. Only the
                // lambda passed on differs in the enum it reports.
                PremiumContents.HALL_OF_FAME_ENTRIES -> PaywallItem(
                    iconRes = R.drawable.paywall_hall_of_fame,
                    title = stringResource(R.string.paywall_hall_of_fame_title),
                    subtitle = stringResource(R.string.paywall_hall_of_fame_description),
                    onClick = {
                        onClick(index, PremiumContents.HALL_OF_FAME_ENTRIES)
                    }
                )
                PremiumContents.ACCESS_RANKING -> {
                    PaywallItem(
                        iconRes = R.drawable.paywall_access_ranking,
                        title = stringResource(R.string.paywall_access_ranking_title),
                        subtitle = stringResource(R.string.paywall_access_ranking_description),
                        onClick = {
                            onClick(index, PremiumContents.ACCESS_RANKING)
                        }
                    )
                }
                PremiumContents.MEAL_PLANS -> {
                    PaywallItem(
                        iconRes = R.drawable.paywall_meal_plans,
                        title = stringResource(R.string.paywall_meal_plans_title),
                        subtitle = stringResource(R.string.paywall_meal_plans_description),
                        onClick = {
                            onClick(index, PremiumContents.MEAL_PLANS)
                        }
                    )
                }
                PremiumContents.EXPERT_SELECTED_RECIPE_CATEGORIES -> {
                    PaywallItem(
                        iconRes = R.drawable.paywall_expert_selected_recipe_categories,
                        title = stringResource(R.string.paywall_expert_selected_recipe_categories_title),
                        subtitle = stringResource(R.string.paywall_expert_selected_recipe_categories_description),
                        onClick = {
                            onClick(index, PremiumContents.EXPERT_SELECTED_RECIPE_CATEGORIES)
                        }
                    )
                }
                PremiumContents.HOT_RECIPES -> {
                    PaywallItem(
                        iconRes = R.drawable.paywall_hot_recipes,
                        title = stringResource(R.string.paywall_hot_recipes_title),
                        subtitle = stringResource(R.string.paywall_hot_recipes_description),
                        onClick = {
                            onClick(index, PremiumContents.HOT_RECIPES)
                        }
                    )
                }
            }
            // This divider is drawn after every item, including the last, so the list closes with
            // a divider.
            HorizontalDivider(modifier = Modifier.padding(horizontal = 12.dp))
        }
    }
}

/**
 * Draws one paywall row: an image on the left, and a title stacked over a subtitle on the right,
 * with the whole row tappable.
 */
@Composable
private fun PaywallItem(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the tap area and its ripple also cover the
    // 12dp inner padding across the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image gets a fixed 72 by 54 dp box. Crop scales it to fill the box while keeping its
        // aspect ratio and trims the overflow, then the clip rounds the corners.
        Image(
            modifier = Modifier
                .size(width = 72.dp, height = 54.dp)
                .clip(RoundedCornerShape(4.dp))
            ,
            contentScale = ContentScale.Crop,
            painter = painterResource(iconRes),
            contentDescription = ""
        )
        // The title sits 4dp above the subtitle, and both texts take their styles from AppTheme2
        // typography.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AppTheme2.typography.titleStyle
            )
            Text(
                text = subtitle,
                style = AppTheme2.typography.subtitleStyle
            )
        }
    }
}
