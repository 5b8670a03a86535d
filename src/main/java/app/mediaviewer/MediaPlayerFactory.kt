/*
 * Creates ExoPlayer instances and progressive media sources from a URI string. createMediaSource
 * uses an HTTP data source for network URLs and a default data source otherwise, and tags both
 * with a user agent built from the package name. createClippedSource wraps that source so only a
 * millisecond range plays. createPlayer builds a player with the custom renderer factory, so audio
 * is present only when requested, and sets two-second seek steps.
 */
package app.mediaviewer

import android.content.Context
import android.webkit.URLUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import java.util.concurrent.TimeUnit

class MediaPlayerFactory(private val context: Context) {

    companion object

    fun createClippedSource(
        source: String,
        startMs: Long,
        endMs: Long
    ): ClippingMediaSource {
        // Clipping bounds are given in microseconds, so a start of 1500 ms becomes 1_500_000 µs.
        return ClippingMediaSource(
            createMediaSource(source),
            TimeUnit.MILLISECONDS.toMicros(startMs),
            TimeUnit.MILLISECONDS.toMicros(endMs)
        )
    }

    fun createMediaSource(source: String): ProgressiveMediaSource {
        val userAgent = Util.getUserAgent(context, context.packageName)
        val dataSourceFactory: DataSource.Factory = if (URLUtil.isNetworkUrl(source)) {
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        } else {
            DefaultDataSourceFactory(context, userAgent)
        }
        // Constant-bitrate seeking lets the extractor seek in files that have no seek index by
        // assuming a constant bitrate.
        val extractorsFactory = DefaultExtractorsFactory()
            .setConstantBitrateSeekingEnabled(true)
        return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(MediaItem.fromUri(source))
    }

    fun createPlayer(withAudio: Boolean): ExoPlayer =
        ExoPlayer.Builder(context, AudioVideoRendererFactory(context, withAudio))
            .setMediaSourceFactory(DefaultMediaSourceFactory(context))
            .setSeekBackIncrementMs(2_000) // 2 sec
            .setSeekForwardIncrementMs(2_000)
            .build()
}
