/*
 * Wraps caller content in a tappable box that, on click, can replay a particle animation drawn
 * behind it and briefly press the content down and shrink it. The Animatable feeds the animation's
 * progress from 0 to 1. The shared pinned flag drives two float animations, one for vertical
 * offset and one for scale. A tap sets pinned, which starts a quick tween toward the pressed pose.
 * When that tween finishes, a finished listener clears pinned, so both values spring back to rest.
 */
package lottie

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import kotlinx.coroutines.launch
import androidx.compose.material3.minimumInteractiveComponentSize
import app.mise.compose.AppTheme
import comment.ui.R

@Composable
fun ButtonWithParticleEffect(
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    shouldPin: Boolean = true,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Holds animation progress in the range 0 to 1, read only inside the progress lambda below.
    val animatable = remember { Animatable(0f) }

    // True means the pressed pose. Example tap: translation tweens from 0 to 4 and scale from 1 to
    // 0.9 over 100 ms. A listener then resets the flag, and both spring back to 0 and 1.
    val pinned = remember { mutableStateOf(false) }
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.particles))
    val translateAnimation =
        animateFloatAsState(
            targetValue =
                if (pinned.value) {
                    4f
                } else {
                    0f
                },
            animationSpec =
                if (pinned.value) {
                    tween(100)
                } else {
                    spring(
                        stiffness = Spring.StiffnessMediumLow,
                        dampingRatio = 0.8f,
                    )
                },
            label = "pin_translate_y",
            finishedListener = {
                pinned.value = false
            },
        )
    val scaleAnimation =
        animateFloatAsState(
            targetValue =
                if (pinned.value) {
                    0.9f
                } else {
                    1f
                },
            animationSpec =
                if (pinned.value) {
                    tween(100)
                } else {
                    spring(
                        stiffness = Spring.StiffnessMediumLow,
                        dampingRatio = 0.8f,
                    )
                },
            label = "pin_scale",
            finishedListener = {
                pinned.value = false
            },
        )

    // The "**" key path matches every layer, so all particles take the theme's particle colour.
    val dynamicProperties =
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR,
                value =
                    AppTheme.colors.particleColor.toArgb(),
                keyPath = arrayOf("**"),
            ),
        )

    // Clears the pressed flag when this composable leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            pinned.value = false
        }
    }

    Box(
        modifier =
            modifier
                .minimumInteractiveComponentSize()
                .width(IntrinsicSize.Max)
                .height(IntrinsicSize.Max),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // Drawn first, so it sits beneath the content. The 1.5x graphicsLayer scale enlarges
            // only the drawing, not the measured size, which lets particles spill past the content
            // bounds.
            LottieAnimation(
                composition = composition.value,
                progress = { animatable.value },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            scaleX = 1.5f
                            scaleY = 1.5f
                        },
                dynamicProperties = dynamicProperties,
            )
        }

        // Drawn after the animation, so the content appears on top and is the only clickable area.
        // The press transform is applied here, so the particles themselves do not move or shrink.
        Box(
            modifier =
                Modifier
                    .graphicsLayer {
                        translationY = translateAnimation.value
                        scaleX = scaleAnimation.value
                        scaleY = scaleAnimation.value
                    }.clickable {
                        if (animate) {
                            // Replays the particle animation from the start over the composition's duration
                            scope.launch {
                                // Snapping to 0 restarts the particles from the beginning, even
                                // when a previous run is still mid-way.
                                animatable.snapTo(0f)
                                // Uses the composition's duration in milliseconds, or 1000 ms
                                // while the composition is still null.
                                val duration = composition.value?.duration?.toInt() ?: 1000
                                animatable.animateTo(
                                    targetValue = 1f,
                                    animationSpec = tween(duration),
                                )
                            }
                        }
                        // With shouldPin false, the content never moves, but particles can still
                        // play.
                        if (shouldPin) {
                            pinned.value = true
                        }
                        // Runs on every click after any animations have been started, whatever the
                        // flags are.
                        onClick()
                    },
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
