/*
 * Builds the renderers an ExoPlayer uses: always a MediaCodec video renderer and, only when the
 * constructor flag is set, a MediaCodec audio renderer. The player calls createRenderers with its
 * event handler and listeners, which are passed straight to the renderers so their events reach
 * the player.
 */
package app.mediaviewer

import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

class AudioVideoRendererFactory(
    private val context: Context,
    private val withAudio: Boolean
) : RenderersFactory {

    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // The default selector picks decoders from those the device reports as available.
        val mediaCodecSelector = MediaCodecSelector.DEFAULT

        val videoRenderer = MediaCodecVideoRenderer(
            context,
            mediaCodecSelector,
            5000L, // allowed joining time in ms
            eventHandler,
            videoRendererEventListener,
            50 // max dropped frames to notify
        )
        val audioRenderer =
            MediaCodecAudioRenderer(context, mediaCodecSelector, eventHandler, audioRendererEventListener)

        // Without the audio renderer, the player has no renderer for audio tracks, so sound is not
        // played; the video renderer always comes first in the array.
        val output = if (withAudio) {
            arrayOf<Renderer>(videoRenderer, audioRenderer)
        } else {
            arrayOf<Renderer>(videoRenderer)
        }
        return output
    }

    companion object
}
