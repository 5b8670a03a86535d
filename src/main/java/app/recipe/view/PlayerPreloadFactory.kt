package app.recipe.view

import android.content.Context
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager as PreloadManager
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl as PreloadStatusControl
import androidx.media3.exoplayer.DefaultRenderersFactory

/**
 * Creates and configures preload builders for video playback.
 */
class PlayerPreloadFactory {

    /**
     * create returns an unbuilt builder, so each call yields a separately configured instance;
     * loadControl is passed through as given.
     */
    companion object {

        /**
         * Creates a preload builder for video playback.
         *
         * @param context Android context for dependency resolution
         * @param loadControl Media player load control configuration
         * @return Configured preload builder instance
         */
        fun create(
            context: Context,
            loadControl: LoadControl
        ): PreloadManager.Builder = PreloadManager.Builder(context, PreloadRangeProvider())
            .setMediaSourceFactory(DefaultMediaSourceFactory(context))
            .setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(context))
            .setRenderersFactory(DefaultRenderersFactory(context))
            .setLoadControl(loadControl)
    }

    /**
     * Requests the same fixed preload range for every item, whatever its ranking.
     */
    class PreloadRangeProvider : PreloadStatusControl<Int> {
        override fun getTargetPreloadStatus(rankingData: Int): PreloadManager.Status {
            // Every ranking falls to the else branch, so rankingData never changes the requested
            // status.
            return when (rankingData) {
                else -> PreloadManager.Status(PreloadManager.Status.STAGE_LOADED_FOR_DURATION_MS, DURATION_US)
            }
        }

        companion object {
            /**
             * The same fixed range of 3000 is requested for every item.
             */
            private const val DURATION_US = 3000L
        }
    }

}
