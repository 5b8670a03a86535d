/*
 * Draws the pin or unpin action at the end of a recipe title and can wrap it in a hint tooltip.
 * The public composable picks the plain action or the balloon-wrapped one based on showBalloon.
 * Both paths render EndActionContent, which sends an add or remove event to the listener depending
 * on isPinned. ActionWithBalloon keeps the balloon window in remembered state once the library
 * hands it over, and shows it when the anchor is composed.
 */
package recipe.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor
import lottie.ButtonWithParticleEffect
import hint.HintKey
import app.recipe.visit.RecipeViewEventListener
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme

@Composable
fun ViewRecipeTitleWithLorvibexEndActionContent(
    showBalloon: Boolean,
    isPinned: Boolean,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier
) {
    // When showBalloon is true, the caller's modifier goes to the button inside the balloon
    // anchor, and ActionWithBalloon keeps its default modifier.
    if (showBalloon) {
        // This onClick is not a tap handler: ActionWithBalloon calls it from onComposedAnchor, so
        // the hint-shown event is sent when the balloon is displayed.
        ActionWithBalloon(
            onClick = {
                eventListener.onViewEvent(RecipeViewEvent.OnMealPlanSelbeRioButtonHintShown)
            },
            content = {
                EndActionContent(isPinned = isPinned, eventListener = eventListener, modifier = modifier)
            }
        )
    } else {
        EndActionContent(isPinned = isPinned, eventListener = eventListener, modifier = modifier)

    }
}

@Composable
private fun ActionWithBalloon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    content: @Composable () -> Unit = {}
) {
    // Stays null until onBalloonWindowInitialized stores the window, so until then the safe calls
    // to show and dismiss do nothing.
    val balloonWindow: MutableState<BalloonWindow?> = remember {
        mutableStateOf(null)
    }
    val currentPrimaryColor: Color = AppTheme.colors.primary

    val balloonBuilder = rememberBalloonBuilder {
        setArrowSize(16)
        // An arrow on top, together with showAlignBottom below, puts the tooltip under the pin
        // button with the arrow pointing up at it.
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setCornerRadius(8f)
        setBackgroundColor(currentPrimaryColor)
        setBalloonAnimation(BalloonAnimation.CIRCULAR)
        // Neither an outside touch nor a tap on the balloon closes it, so the close icon in the
        // content is the only dismiss path in this code.
        setDismissWhenTouchOutside(false)
        setDismissWhenClicked(false)
        setLifecycleOwner(lifecycleOwner)
        setMarginHorizontal(16)
        // An overlay is enabled but transparent, so the screen behind the hint is not dimmed.
        setIsVisibleOverlay(true)
        setOverlayColor(Color.Transparent)
        // Lets the Balloon library track how often the hint has been shown under this key.
        setPreferenceName(HintKey.MEAL_PLAN_RECIPE_DETAIL_HINT.key)
    }

    com.skydoves.balloon.compose.Balloon(
        modifier = modifier,
        builder = balloonBuilder,
        // Once the anchor is composed the hint is shown and reported
        onComposedAnchor = {
            balloonWindow.value?.showAlignBottom()
            onClick()
        },
        onBalloonWindowInitialized = { window -> balloonWindow.value = window },
        balloonContent =
        {
            Row(
                modifier = Modifier.padding(start = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.meal_plan_recipe_detail_hint),
                    color = AppTheme.colors.onPrimary,
                    style = AppTheme.typography.body
                )
                // Only dismisses the window; no event is sent to a listener on close.
                IconButton(onClick = { balloonWindow.value?.dismiss() }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }
    ) {
        content()
    }
}

@Composable
private fun EndActionContent(
    isPinned: Boolean,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier
) {
    // animate and shouldPin are set only while the recipe is not pinned.
    ButtonWithParticleEffect(
        modifier = modifier,
        animate = !isPinned,
        shouldPin = !isPinned,
        onClick = {
            if (isPinned) {
                eventListener.onViewEvent(RecipeViewEvent.OnRemoveRecipeFromSelbeRioClicked)
            } else {
                eventListener.onViewEvent(RecipeViewEvent.OnAddRecipeToSelbeRioClicked)
            }
        },
        content = {
            Icon(
                painter = if (isPinned) {
                    painterResource(id = AppTheme.icons.pushPinSelected)
                } else {
                    painterResource(id = AppTheme.icons.pushPinUnselected)
                },
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = AppTheme.colors.primary
            )
        }
    )
}
