/*
 * Builds the meal-plan tray row: a horizontally scrolling strip of recipe thumbnails or an
 * empty-state message, then a divider, then a calendar button. The row measures itself through
 * onSizeChanged into local state, and the divider's height is read back from that state on the
 * next composition. Thumbnail taps, tab switches and calendar reselection go to the caller's
 * callbacks, and the caller owns the selected tab and index. While the tray is expanded on the
 * SelbeRio tab, the calendar button is wrapped by ActionWithBalloon, which shows a tooltip hint
 * below it and reports through onPlanButtonHintShown.
 */
package meal.plan.draggable

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torvera.android.entity.SelbeRioRecipe
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor
import imageloader.RemoteImage
import placeholder.imagePlaceholder
import preferences.HintPreference
import resources.R
import app.mise.compose.AppTheme

/**
 * Shows the horizontally scrolling SelbeRio thumbnails, or an empty-state message, followed by a
 * divider and the calendar button that switches between tabs.
 */
@Composable
fun MyMealPlanTraySection(
    selbeRioRecipeList: List<SelbeRioRecipe>,
    screenType: MealPlanTab,
    selectedIndex: Int,
    isExpanded: Boolean,
    onRecipeClicked: (SelbeRioRecipe) -> Unit,
    onScreenTypeChanged: (MealPlanTab) -> Unit,
    onCalendarButtonReselected: () -> Unit,
    onPlanButtonHintShown: () -> Unit,
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current,
) {
    // Starts at IntSize.Zero, so on first composition the divider is 0 dp tall. After layout,
    // onSizeChanged stores the real size, and recomposition gives the divider the measured height
    // converted to dp.
    var traySize by remember { mutableStateOf(IntSize.Zero) }

    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .onSizeChanged { traySize = it },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no recipes the message takes the strip's place, and the calendar button's clickable
        // is disabled as well, because its enabled flag is selbeRioRecipeList.isNotEmpty().
        if (selbeRioRecipeList.isEmpty()) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(AppTheme.icons.pushPinUnselected),
                    contentDescription = "SelbeRio recipes are empty",
                    tint = AppTheme.colors.contentSecondary,
                )
                Text(
                    text = stringResource(R.string.cook_today_empty),
                    color = AppTheme.colors.contentSecondary,
                    style = AppTheme.typography.body,
                )
            }
        } else {
            // weight(1f) gives the strip whatever width the divider and calendar button leave.
            // horizontalScroll lets thumbnails beyond that width scroll instead of being squeezed.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A zero-width spacer still takes part in spacedBy(12.dp), so this one and the one
                // after the loop add a 12 dp gap before the first thumbnail and after the last.
                // The first image therefore starts 12 dp from the strip's edge.
                Spacer(modifier = Modifier)
                // Each thumbnail is a 52 dp square clipped to 12 dp corners. The tap reports the
                // recipe object itself, not its index.
                selbeRioRecipeList.forEachIndexed { index, selbeRioRecipe ->
                    RemoteImage(
                        image = selbeRioRecipe.image,
                        contentDescription = null,
                        modifier = Modifier
                            .size(52.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { onRecipeClicked(selbeRioRecipe) }
                            .then(
                                if (index == selectedIndex && screenType == MealPlanTab.SelbeRio) {
                                    // Only the image at selectedIndex gets a border, and only on
                                    // the SelbeRio tab. An index outside the list highlights
                                    // nothing.
                                    Modifier.border(3.dp, AppTheme.colors.accent, RoundedCornerShape(12.dp))
                                } else {
                                    Modifier
                                },
                            ),
                        placeholder = imagePlaceholder(),
                        contentScale = ContentScale.Crop,
                    )
                }
                Spacer(modifier = Modifier)
            }
        }

        // Divider spans the measured height of the tray
        VerticalDivider(
            modifier = Modifier.height(with(density) { traySize.height.toDp() }),
        )

        // The hint balloon wraps the calendar button only while the tray is expanded on the
        // SelbeRio tab. Otherwise the same button is drawn without it.
        if (isExpanded && screenType == MealPlanTab.SelbeRio) {
            ActionWithBalloon(onClick = onPlanButtonHintShown) {
                // Same calendar icon, modifiers and click handling as the unwrapped branch below.
                // Here it is passed as the balloon's anchor content.
                Icon(
                    painter = painterResource(R.drawable.ic_calendar),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(52.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(enabled = selbeRioRecipeList.isNotEmpty()) {
                            if (screenType == MealPlanTab.SelbeRio) {
                                onScreenTypeChanged(MealPlanTab.MyMealPlan)
                            } else {
                                onCalendarButtonReselected()
                            }
                        }
                        .then(
                            if (screenType == MealPlanTab.MyMealPlan) {
                                Modifier.border(3.dp, AppTheme.colors.accent, RoundedCornerShape(8.dp))
                            } else {
                                Modifier
                            },
                        )
                        .padding(8.dp),
                    tint = AppTheme.colors.contentSecondary,
                )
            }
        } else {
            // Modifier order sets the layout: 8 dp outer horizontal padding, a 52 dp box, clip and
            // click area, the border, then 8 dp inner padding. The drawn icon is therefore 52 − 2
            // × 8 = 36 dp inside a 52 dp tappable, bordered square.
            Icon(
                painter = painterResource(R.drawable.ic_calendar),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(52.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(enabled = selbeRioRecipeList.isNotEmpty()) {
                        // From SelbeRio the button switches to the plan tab. When already on
                        // MyMealPlan it reports a reselection instead.
                        if (screenType == MealPlanTab.SelbeRio) {
                            onScreenTypeChanged(MealPlanTab.MyMealPlan)
                        } else {
                            onCalendarButtonReselected()
                        }
                    }
                    .then(
                        if (screenType == MealPlanTab.MyMealPlan) {
                            // The accent border marks the calendar button as the active tab, the
                            // same way the selected thumbnail is marked on the SelbeRio tab.
                            Modifier.border(3.dp, AppTheme.colors.accent, RoundedCornerShape(8.dp))
                        } else {
                            Modifier
                        },
                    )
                    .padding(8.dp),
                tint = AppTheme.colors.contentSecondary,
            )
        }
    }
}

/**
 * Wraps content as the anchor of a Balloon tooltip. The BalloonWindow handed back by the library
 * is kept in state so the anchor-composed callback and the close button can reach it. onClick is
 * called from onComposedAnchor, not from a tap.
 */
@Composable
private fun ActionWithBalloon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    content: @Composable () -> Unit = {},
) {
    // Null until onBalloonWindowInitialized runs. Every use goes through ?., so if the anchor is
    // composed before the window exists, showAlignBottom is skipped but onClick still runs.
    var balloonWindow by remember { mutableStateOf<BalloonWindow?>(null) }
    // The theme color is read here, in composition, and captured as a plain value for the builder
    // block, which configures a Balloon.Builder.
    val backgroundColor = AppTheme.colors.tooltipBackground
    val builder = rememberBalloonBuilder {
        setArrowSize(16)
        // The arrow sits on the balloon's top edge, matching showAlignBottom, which places the
        // balloon below the anchor. ALIGN_ANCHOR points the arrow at the anchor's position.
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setCornerRadius(8f)
        setBackgroundColor(backgroundColor)
        setBalloonAnimation(BalloonAnimation.CIRCULAR)
        // With touch-outside and click dismissal both off, the close button in the balloon content
        // is the only dismissal path set up here.
        setDismissWhenTouchOutside(false)
        setDismissWhenClicked(false)
        setLifecycleOwner(lifecycleOwner)
        setMarginHorizontal(16)
        // The overlay is enabled but coloured transparent, so nothing visibly dims behind the
        // balloon.
        setIsVisibleOverlay(true)
        setOverlayColor(Color.Transparent)
        // Balloon records how often it has been shown under this preference name, so repeat
        // showings are limited across compositions and app runs by that stored count.
        setPreferenceName(HintPreference.MEAL_PLAN_TRAY_CALENDAR_HINT.key)
    }

    Balloon(
        modifier = modifier,
        builder = builder,
        // Show the hint as soon as the anchor has been composed
        onComposedAnchor = {
            balloonWindow?.showAlignBottom()
            onClick()
        },
        onBalloonWindowInitialized = { balloonWindow = it },
        balloonContent = {
            Row(
                modifier = Modifier.padding(start = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Hint text on the tooltip background, using the tooltip content color from the
                // theme.
                Text(
                    text = stringResource(R.string.meal_plan_calendar_hint),
                    color = AppTheme.colors.tooltipContent,
                    style = AppTheme.typography.label,
                )
                // Dismisses through the stored window. If it is still null, the tap does nothing.
                IconButton(onClick = { balloonWindow?.dismiss() }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        },
    ) {
        // The anchor content passed in by the caller; the balloon is positioned relative to this
        // layout.
        content()
    }
}
