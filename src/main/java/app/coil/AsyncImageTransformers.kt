/*
 * Provides Compose transforms for Coil's AsyncImagePainter that swap the painter shown while an
 * image loads or fails for a local drawable. Each public composable resolves one drawable resource
 * and passes it as placeholder, fallback and error to createTransform. That call returns a
 * function Coil applies to every painter state. Only the user and user-profile variants use
 * different drawables from the rest. Because painterResource is called, these functions must run
 * inside composition.
 */
package app.coil

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import resources.DrawableRes
import coil3.compose.AsyncImagePainter
import coil3.request.NullRequestDataException

@Composable
fun lorvibexImageTransform(): (AsyncImagePainter.State) -> AsyncImagePainter.State =
    createTransform(
        placeholder = painterResource(DrawableRes.imagePlaceholder),
        fallback = painterResource(DrawableRes.imagePlaceholder),
        error = painterResource(DrawableRes.imagePlaceholder)
    )

@Composable
fun recipeImageTransform() =
    createTransform(
        placeholder = painterResource(DrawableRes.imagePlaceholder),
        fallback = painterResource(DrawableRes.imagePlaceholder),
        error = painterResource(DrawableRes.imagePlaceholder)
    )

@Composable
fun recipeSquareThumbnailTransform() =
    createTransform(
        placeholder = painterResource(DrawableRes.imagePlaceholder),
        fallback = painterResource(DrawableRes.imagePlaceholder),
        error = painterResource(DrawableRes.imagePlaceholder)
    )

@Composable
fun userImageTransform() =
    createTransform(
        placeholder = painterResource(DrawableRes.userPlaceholder),
        fallback = painterResource(DrawableRes.userPlaceholder),
        error = painterResource(DrawableRes.userPlaceholder)
    )

@Composable
fun userProfileLorvibexImageTransform() =
    createTransform(
        placeholder = painterResource(DrawableRes.userProfileLorvibexPlaceholder),
        fallback = painterResource(DrawableRes.userProfileLorvibexPlaceholder),
        error = painterResource(DrawableRes.userProfileLorvibexPlaceholder)
    )

/**
 * Returns Coil's default transform when no painter is given. Otherwise the closure captures the
 * three painters and rewrites only Loading and Error states, passing every other state through
 * unchanged. A null painter for a state leaves that state as Coil produced it.
 */
private fun createTransform(
    placeholder: Painter?,
    error: Painter?,
    fallback: Painter?
): (AsyncImagePainter.State) -> AsyncImagePainter.State {
    if (placeholder == null && error == null && fallback == null) {
        return AsyncImagePainter.DefaultTransform
    }
    return { state ->
        when (state) {
            is AsyncImagePainter.State.Loading -> {
                if (placeholder != null)
                    // copy keeps the rest of the Loading state and only replaces its painter.
                    state.copy(painter = placeholder)
                else
                    state
            }
            is AsyncImagePainter.State.Error -> {
                // A missing request model shows the fallback, any other failure the error painter
                when (state.result.throwable) {
                    is NullRequestDataException -> {
                        if (fallback != null)
                            state.copy(painter = fallback)
                        else
                            state
                    }
                    else -> {
                        if (error != null)
                            state.copy(painter = error)
                        else
                            state
                    }
                }
            }
            else -> state
        }
    }
}
