/*
 * Range picker for trimming a video: setVideo stores the URI and duration, sets the slider to span
 * the whole video, and loads nine frame thumbnails. Each slider change runs updateWidths, which
 * reports the selected range to the listener and sizes two dividers by the parts of the track
 * outside that range. Only the URI and duration are saved across state restore. After a restore,
 * the dividers are recomputed once before the next draw.
 */
package com.torvera.android.ui.views.media.video

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.load
import coil3.request.placeholder
import coil3.video.videoFrameMillis
import app.binding.RangeSliderBinding
import app.datetime2.TimeConverter
import java.text.NumberFormat
import res.DrawableRes
import res.IntegerIds
import res.LayoutIds

class VideoRangeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RangeSliderBinding = RangeSliderBinding.bind(
        LayoutInflater.from(context).inflate(LayoutIds.videoRangeSlider, this)
    )

    /**
     * Upper bound of the slider in milliseconds, and the length that the thumbnail times are
     * spread over.
     */
    private var videoDurationMs: Long = 0L
    private var videoUri: Uri = Uri.EMPTY
    private var onChangeListener: OnChangeListener? = null

    private fun loadThumbnails() {
        val views = listOf(
            binding.leftIcon,
            binding.rightIcon,
            binding.topIcon,
            binding.bottomIcon,
            binding.startImage,
            binding.endImage,
            binding.previewImage,
            binding.thumbnail,
            binding.badge
        )

        // Integer division over the nine views: a 9000 ms video gives 1000, so frames are taken at
        // 1000, 2000 and so on up to 9000 ms. Any leftover from the division is dropped.
        val thumbnailInterval: Long = videoDurationMs / views.size

        // Each thumbnail shows the frame at the end of its own slice of the video.
        views.forEachIndexed { index, view ->
            view.load(videoUri) {
                videoFrameMillis(thumbnailInterval * (index + 1))
                placeholder(DrawableRes.placeholder)
            }
        }
    }

    private fun setupSlider() {
        with(binding.slider) {
            // The slider runs from 0 to the duration, and both thumbs start at the ends, so the
            // whole video is selected.
            this.valueFrom = 0f
            this.valueTo = videoDurationMs.toFloat()
            this.values = listOf(0f, videoDurationMs.toFloat())
            setLabelFormatter {
                // A new formatter is built for each label, with the minimum and maximum fraction
                // digits both set from the integer resource, so every label shows the same number
                // of decimals.
                val formatter = NumberFormat.getNumberInstance().apply {
                    val fractionDigits = resources.getInteger(IntegerIds.fractionDigits)
                    maximumFractionDigits = fractionDigits
                    minimumFractionDigits = fractionDigits
                }
                formatter.format(TimeConverter.toSeconds(it))
            }
        }

        // Recomputes the divider widths whenever the slider values change.
        binding.slider.addOnChangeListener { _, _, _ -> updateWidths() }

        loadThumbnails()
    }

    private fun updateWidths() {
        val (rangeStart, rangeEnd) = getTimeRangeMs()

        // The listener hears about every change before the dividers are resized, with values
        // already truncated to whole milliseconds.
        onChangeListener?.onRangeChanged(rangeStart, rangeEnd)

        // Only the track between the side paddings maps to the value range, so both paddings are
        // removed from the width.
        val sliderTotalWidth = binding.slider.width - (binding.slider.trackSidePadding * 2)

        // Example: valueTo 10000, start 2000 and end 7000 give 0.2 and 0.3; on a 500 px track,
        // divider2 becomes 100 px and divider1 becomes 150 px.
        val startPercentage = rangeStart.toFloat() / binding.slider.valueTo
        val endPercentage =
            (binding.slider.valueTo - rangeEnd.toFloat()) / binding.slider.valueTo

        val (endWidth, startWidth) = (sliderTotalWidth * startPercentage) to (sliderTotalWidth * endPercentage)

        binding.divider2.layoutParams.width = endWidth.toInt()
        binding.divider2.requestLayout()

        binding.divider1.layoutParams.width = startWidth.toInt()
        binding.divider1.requestLayout()
    }

    fun setVideo(videoUri: Uri, videoDuration: Long) {
        this.videoUri = videoUri
        this.videoDurationMs = videoDuration
        setupSlider()
    }

    /**
     * The first and last slider values become start and end. Fractions are cut off when converting
     * from Float to Long.
     */
    fun getTimeRangeMs(): Pair<Long, Long> =
        with(binding.slider.values) {
            val sortedValues = map(Float::toLong)
            val start = sortedValues.first()
            val end = sortedValues.last()
            start to end
        }

    fun interface OnChangeListener {
        fun onRangeChanged(startMs: Long, endMs: Long)
    }

    fun setOnChangeListener(listener: OnChangeListener?) {
        this.onChangeListener = listener
    }

    /**
     * The pre-draw listener waits until layout has given the slider a width, runs updateWidths
     * once, then removes itself. Returning true lets the draw go ahead.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.baseState)
            this.videoUri = state.uri
            this.videoDurationMs = state.duration
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    updateWidths()
                    viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, videoUri, videoDurationMs)
    }

    /**
     * Holds the parent state, the video URI and the duration, so a restore can bring back the
     * view's range settings.
     */
    data class SavedState(
        val baseState: Parcelable?,
        val uri: Uri,
        val duration: Long
    ) : View.BaseSavedState(baseState) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel reads in this same order: base state, URI, duration.
            dest.writeParcelable(baseState, flags)
            dest.writeParcelable(uri, flags)
            dest.writeLong(duration)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(source: Parcel) = SavedState(
                        source.readParcelable(SavedState::class.java.classLoader),
                        source.readParcelable(SavedState::class.java.classLoader)!!,
                        source.readLong()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
                }
        }
    }
}
