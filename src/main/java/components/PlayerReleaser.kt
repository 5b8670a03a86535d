/*
 * Stops, then releases, an ExoPlayer when its Compose effect is disposed.
 */
package components

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerReleaser(private val player: ExoPlayer) : DisposableEffectResult {

    override fun dispose() {
        player.stop()
        player.release()
    }
}
