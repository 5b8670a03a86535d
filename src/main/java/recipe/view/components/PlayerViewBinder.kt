/*
 * Attaches the ExoPlayer it is called with to the PlayerView captured at construction.
 */
package recipe.view.components

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

internal class PlayerViewBinder(
    private val playerView: PlayerView
) : (ExoPlayer) -> Unit {
    override fun invoke(exoPlayer: ExoPlayer) = bindPlayer(exoPlayer)

    private fun bindPlayer(exoPlayer: ExoPlayer) {
        playerView.player = exoPlayer
    }
}
