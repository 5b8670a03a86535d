/*
 * When a PlayerView is created, this sends OnVideoSurfaceReady to the view model with a
 * PlayerViewBinder callback, so any player the model passes to that callback is attached to this
 * view.
 */
package recipe.view.components

import androidx.media3.ui.PlayerView
import app.recipe.media.RecipeStepViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class PlayerViewHandler(
    private val viewModel: RecipeViewViewModel
) : (PlayerView) -> Unit {
    override fun invoke(playerView: PlayerView) = onPlayerViewCreated(playerView)

    private fun onPlayerViewCreated(playerView: PlayerView) {
        viewModel.handleEvent(
            RecipeStepViewEvent.OnVideoSurfaceReady(
                onPlayerReady = PlayerViewBinder(playerView)
            )
        )
    }
}
