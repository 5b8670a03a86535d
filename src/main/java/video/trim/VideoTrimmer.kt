/*
 * Copies a time range of a video, given by content URI, into a new MP4 by passing raw samples from
 * a MediaExtractor to a MediaMuxer, with no re-encoding. trim opens the source descriptor, maps
 * every source track to a muxer track, copies the rotation hint and seeks to the start, then
 * copies samples until the stream ends or passes the end time. The muxer is started only when the
 * first sample is about to be written, and the temp file is handed to fileCreator and then
 * deleted.
 */
package video.trim

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.ParcelFileDescriptor
import app.media.toAndroidUri
import app.media2.MediaType
import com.torvera.android.coreandroid.files.FileCreator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URI
import java.nio.ByteBuffer
import kotlin.math.max

class VideoTrimmer(
    private val fileCreator: FileCreator,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class, IllegalStateException::class)
    suspend fun trim(
        uri: URI,
        startMillis: Long,
        endMillis: Long?
    ): URI? = withContext(dispatcher) {
        // A missing descriptor yields null rather than an exception; use closes the descriptor
        // once all work below is done.
        val retrieverSource =
            context.contentResolver.openFileDescriptor(uri.toAndroidUri(), "r") ?: return@withContext null

        retrieverSource.use {
            // Extract video metadata and data
            val extractor = MediaExtractor()
            extractor.setDataSource(retrieverSource.fileDescriptor)

            // Create output file
            val tempFile =
                File.createTempFile("video", ".mp4", context.externalCacheDir)
            val muxer =
                MediaMuxer(tempFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackIndexMap = mutableMapOf<Int, Int>()

            // Must run before any sample is read and before muxer.start; its result sizes the
            // shared read buffer.
            val bufferSize = addTracks(extractor, trackIndexMap, muxer)

            // Runs before muxer.start because the muxer accepts an orientation hint only before it
            // starts.
            copyRotation(retrieverSource, muxer)

            // For example startMillis 1500 and endMillis 3000 seek to 1,500,000 us and give endUs
            // 3,000,000.
            val endUs = seekAndComputeEndUs(extractor, startMillis, endMillis)

            // Stays false if no sample is written, which marks the trim as failed below.
            var didStart = false
            try {
                // One buffer is reused for every sample of every track.
                val dstBuf = ByteBuffer.allocate(bufferSize)
                while (true) {
                    // A fresh BufferInfo per sample keeps flags at zero unless set below, so a
                    // key-frame flag never carries over to the next sample.
                    val bufferInfo = MediaCodec.BufferInfo()

                    // readSampleData returns a negative size once no samples remain.
                    val sampleSizeOrNullIfEof =
                        extractor.readSampleData(dstBuf, 0).takeIf { it >= 0 }

                    // The end bound is inclusive: a sample at exactly endUs is still written.
                    val presentationTimeUsOrNullIfBeyondEnd =
                        extractor.sampleTime.takeIf { endUs == null || it <= endUs }

                    // The first sample past endUs from any track ends the loop, so later samples
                    // of the other tracks are dropped too.
                    if (sampleSizeOrNullIfEof == null || presentationTimeUsOrNullIfBeyondEnd == null) {
                        break
                    }

                    bufferInfo.size = sampleSizeOrNullIfEof
                    bufferInfo.presentationTimeUs = presentationTimeUsOrNullIfBeyondEnd
                    applySampleFlags(extractor, bufferInfo)

                    if (!didStart) {
                        muxer.start()
                        didStart = true
                    }

                    val dstTrackIndex = trackIndexMap[extractor.sampleTrackIndex]
                    if (dstTrackIndex != null) {
                        muxer.writeSampleData(dstTrackIndex, dstBuf, bufferInfo)
                    }
                    extractor.advance()
                }
            } finally {
                // Both are released even when reading or writing throws.
                extractor.release()
                muxer.release()
            }

            // Without a started muxer the temp file holds no usable output, so it is deleted and
            // an IllegalStateException is thrown.
            return@use if (didStart) {
                fileCreator.createMediaFileUri(MediaType.MP4, tempFile)
            } else {
                tempFile.delete()
                error(IllegalStateException("Failed to trim video"))
            }.also {
                // Reached only on success, after fileCreator has built its URI from the temp file.
                tempFile.delete()
            }
        }
    }

    /**
     * A sample flagged both sync and partial is marked as a key frame only, since the sync check
     * comes first.
     */
    private fun applySampleFlags(extractor: MediaExtractor, bufferInfo: MediaCodec.BufferInfo) {
        // Only the sync and partial-frame flags are carried over to the muxer
        when {
            extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0 -> {
                bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
            }

            extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_PARTIAL_FRAME != 0 -> {
                bufferInfo.flags = MediaCodec.BUFFER_FLAG_PARTIAL_FRAME
            }
        }
    }

    /**
     * Maps each extractor track index to the index the muxer assigns and selects every track, so
     * samples of all tracks arrive interleaved. Returns the largest KEY_MAX_INPUT_SIZE seen, for
     * example 500000 when one track reports 500000 and another reports none.
     */
    private fun addTracks(
        extractor: MediaExtractor,
        trackIndexMap: MutableMap<Int, Int>,
        muxer: MediaMuxer
    ): Int {
        // NB: This has to happen before the first access to extractor.sampleTrackIndex
        // and before the first call to muxer.start()
        var maxInputSize = -1
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)

            maxInputSize = max(
                maxInputSize,
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                } else {
                    -1
                }
            )

            trackIndexMap[i] = muxer.addTrack(format)

            extractor.selectTrack(i)
        }
        return maxInputSize.takeIf { it != -1 } ?:
        // Fall back to 1 MiB when no track reports a max input size
        1024 * 1024
    }

    /**
     * A startMillis of zero or less skips the seek; a null endMillis gives a null bound, meaning
     * copy to the end.
     */
    private fun seekAndComputeEndUs(
        extractor: MediaExtractor,
        startMillis: Long,
        endMillis: Long?
    ): Long? {
        if (startMillis > 0) {
            extractor.seekTo(startMillis * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        }

        return endMillis?.times(1000)
    }

    /**
     * Reads the rotation tag through a separate MediaMetadataRetriever on the same descriptor; a
     * missing or non-numeric value leaves the muxer orientation unset, and the retriever is
     * released even if reading fails.
     */
    private fun copyRotation(
        retrieverSource: ParcelFileDescriptor,
        muxer: MediaMuxer
    ) {
        MediaMetadataRetriever().apply {
            try {
                setDataSource(retrieverSource.fileDescriptor)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?.toIntOrNull()?.let { rotationDegrees ->
                        muxer.setOrientationHint(rotationDegrees)
                    }
            } finally {
                release()
            }
        }
    }

    private companion object
}
