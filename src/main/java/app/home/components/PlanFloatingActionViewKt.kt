/*
 * Draws a round floating bar with a pin-and-label button, a divider and a calendar icon, and can
 * wrap the pin button in a tooltip balloon. PlanFloatingActionView chooses one of three layouts
 * from two hint flags. ButtonWithBalloon builds the balloon, keeps its window in remembered state
 * and sends dismissal back through onPlanFloatingHintShown. SelbeRioButton draws the pin icon and
 * the "today" label, and its colors and badge follow isSelected.
 */
package app.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.sellevik.android.recipe.search.restoftheworld.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor
import app.mise.compose.MiseTheme
import hints.FeatureHint

@Composable
fun PlanFloatingActionView(
    isSelbeRioVisible: Boolean,
    isOnboardingHintVisible: Boolean,
    isPlanHintVisible: Boolean,
    onSelbeRioClicked: () -> Unit,
    onPlanClicked: () -> Unit,
    onPlanFloatingHintShown: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.padding(16.dp),
        shape = CircleShape,
        color = MiseTheme.colors.surface,
        shadowElevation = 4.dp
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // This branch is checked first, so when both hint flags are true only the onboarding
            // balloon shows and the plan hint waits.
            if (isOnboardingHintVisible) {
                // The balloon's dismiss listener runs onClickAction, so closing this hint calls
                // onPlanFloatingHintShown(true).
                ButtonWithBalloon(
                    text = FeatureHint.MEAL_PLAN_FLOATING_BUTTON_AFTER_ONBOARDING_HINT.preferenceName(),
                    onClickAction = { onPlanFloatingHintShown(true) },
                ) {
                    // All three branches build the same button, so only the balloon wrapper
                    // differs. Taps are ignored unless isSelbeRioVisible is true.
                    SelbeRioButton(isSelected = isSelbeRioVisible,
                        modifier = Modifier
                            .clickable(enabled = isSelbeRioVisible) { onSelbeRioClicked() }
                            .padding(start = 4.dp))
                }
            } else if (isPlanHintVisible) {
                // This branch reports false on dismissal, which lets the caller tell which of the
                // two hints was closed.
                ButtonWithBalloon(
                    text = FeatureHint.MEAL_PLAN_FLOATING_BUTTON_HINT.preferenceName(), onClickAction = {
                        onPlanFloatingHintShown(false)
                    }) {
                    SelbeRioButton(isSelected = isSelbeRioVisible,
                        modifier = Modifier
                            .clickable(enabled = isSelbeRioVisible) { onSelbeRioClicked() }
                            .padding(start = 4.dp))
                }
            } else {
                SelbeRioButton(isSelected = isSelbeRioVisible,
                    modifier = Modifier
                        .clickable(enabled = isSelbeRioVisible) { onSelbeRioClicked() }
                        .padding(start = 4.dp))
            }
            // The divider is sized as a 24dp square and sits between the pin button and the
            // calendar icon.
            Divider(
                modifier = Modifier.size(24.dp)
            )

            // The calendar tap is always enabled, while the pin button's tap depends on
            // isSelbeRioVisible.
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "Plan",
                modifier = Modifier
                    .clickable { onPlanClicked() }
                    .padding(14.dp)
                    .padding(end = 4.dp),
                tint = MiseTheme.colors.primary
            )
        }
    }
}

@Composable
private fun ButtonWithBalloon(
    text: String,
    onClickAction: () -> Unit,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    content: @Composable () -> Unit = {},
) {
    // Holds the BalloonWindow handed over by the balloon once it exists. Until then it is null, so
    // every ?. call to show or dismiss does nothing.
    val balloonWindow = remember { mutableStateOf<BalloonWindow?>(null) }
    // The color is read here during composition and captured by the builder block below.
    val backgroundColor = MiseTheme.colors.tooltipBackground

    // The hint text is used both as the balloon key and as its preference name.
    Balloon(
        modifier,
        rememberBalloonBuilder {
            // The arrow is 16 and the horizontal margin is 16, and with ALIGN_ANCHOR the arrow
            // lines up with the anchor.
            setArrowSize(16)
            setArrowOrientation(ArrowOrientation.TOP)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(8f)
            setBackgroundColor(backgroundColor)
            setBalloonAnimation(BalloonAnimation.CIRCULAR)
            // Touches outside the balloon and taps on it do not close it. The only dismiss path
            // here is the close button.
            setDismissWhenTouchOutside(false)
            setDismissWhenClicked(false)
            setLifecycleOwner(lifecycleOwner)
            setMarginHorizontal(16)
            // An overlay is turned on but drawn transparent, so the screen behind is not dimmed.
            setIsVisibleOverlay(true)
            setOverlayColor(Color.Transparent)
            // Uses the hint text as the library's persisted preference name, so the stored show
            // state is tracked for each hint.
            setPreferenceName(text)
            // This runs on any dismissal, including the close button, and reports the hint as
            // shown.
            setOnBalloonDismissListener {
                onClickAction()
            }
        },
        text,
        { view ->
            balloonWindow.value?.showAlignTop()
        },
        { window ->
            balloonWindow.value = window
            // Stores the window first and then shows it above the anchor at once. The earlier
            // anchor callback also calls showAlignTop through the same stored state.
            balloonWindow.value?.showAlignTop()
        },
        {
            // The balloon body is a Row with the hint text and a close button, spaced 16dp apart.
            Row(
                modifier = Modifier.padding(start = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    style = MiseTheme.typography.body,
                    color = MiseTheme.colors.onSurface,
                    text = stringResource(R.string.my_meal_plan_hint_open_pinned_recipes)
                )
                // Dismissing through the stored window fires the dismiss listener above, which in
                // turn calls onClickAction.
                IconButton(
                    modifier = Modifier, onClick = {
                        balloonWindow.value?.dismiss()
                    }, content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "Close hint",
                            tint = MiseTheme.colors.ink,
                            modifier = Modifier.padding(16.dp),
                        )
                    })
            }
        }
    ) {
        // The wrapped content is the anchor that the balloon attaches to.
        content()
    }
}

@Composable
private fun SelbeRioButton(
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The icon and the label share this tint: primary when selected, otherwise secondary.
    val iconTint = if (isSelected) {
        MiseTheme.colors.primary
    } else {
        MiseTheme.colors.secondary
    }

    Row(modifier = modifier
        .padding(14.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        BadgedBox(
            badge = {
                if (isSelected) {
                    // The badge is drawn only when selected, so an unselected button shows only
                    // the plain pin icon.
                    Badge(containerColor = MiseTheme.colors.onPrimary)
                }
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_push_pin_selected),
                contentDescription = "Cook today button",
                tint = iconTint,
            )
        }

        Text(
            text = stringResource(R.string.my_meal_plan_day_today),
            color = iconTint,
            style = MiseTheme.typography.caption
        )
    }
}
