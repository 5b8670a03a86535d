/*
 * Shows a limited-time promotion as a card whose text, colors and image come from a
 * LimitedPromoBanner, with a chip counting down to the promotion's end. bindBanner picks the dark
 * or light variant of each color from the current theme, fills the views through private wrapper
 * properties, then starts a CountDownTextUpdater that rewrites the chip each second. The
 * countdown's end is kept as an elapsed-realtime instant, so detaching cancels the timer and
 * attaching again starts a new one for only the time left.
 */
package com.torvera.android.ui.views.premium.banner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import databinding.LimitedPromoRecipeBannerBinding
import com.torvera.android.entity.Image
import com.torvera.android.entity.premium.promotions.LimitedPromoBanner
import com.google.android.material.card.MaterialCardView
import time.DurationFormatter
import resources.ImageOptions
import resources.Layouts as LayoutRes
import resources.StyleAttrs
import extensions.ThemeUtils
import imageloader.ImageLoader

class LimitedPromoRecipeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleAttrs.defaultStyleAttr,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Set once in init from the inflated layout; the wrapper properties and the nested timer reach
     * every view through it.
     */
    private val binding: LimitedPromoRecipeBannerBinding
    /**
     * Non-null while a countdown runs; onDetachedFromWindow clears it so that onAttachedToWindow
     * knows to start a fresh one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * End instant on the SystemClock.elapsedRealtime clock, set by each non-null bind and kept
     * across detach; null until then.
     */
    private var countDownEndMillis: Long? = null

    init {
        binding = LimitedPromoRecipeBannerBinding.bind(
            inflate(context, LayoutRes.limitedPromoRecipeBanner, this)
        )
    }

    /**
     * A null banner hides the card and returns without touching the views or any running
     * countdown; otherwise the card is shown, styled and its countdown restarted at
     * countDownMillis.
     */
    fun bindBanner(imageLoader: ImageLoader, banner: LimitedPromoBanner?, countDownMillis: Long) {
        visibility = if (banner == null) View.GONE else View.VISIBLE
        if (banner == null) return

        // The theme is read once and decides between the Dark and Light strings below;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // stops the bind part way.
        val isDark = ThemeUtils.isDarkTheme(binding.root.context)
        with(binding) {
            titleText = banner.title
            titleTextColor = Color.parseColor(
                if (isDark) {
                    banner.titleColorDark
                } else {
                    banner.titleColorLight
                }
            )
            timeChipTextColor = Color.parseColor(
                if (isDark) {
                    banner.titleColorDark
                } else {
                    banner.titleColorLight
                }
            )

            timeChipStrokeColor = ColorStateList.valueOf(
                Color.parseColor(
                    if (isDark) {
                        banner.countdownTimerBorderColorDark
                    } else {
                        banner.countdownTimerBorderColorLight
                    }
                )
            )

            setChevronIconTintColor(
                Color.parseColor(
                    if (isDark) {
                        banner.chevronColorDark
                    } else {
                        banner.chevronColorLight
                    }
                )
            )

            subtitleText = banner.subtitle
            subtitleTextColor = Color.parseColor(
                if (isDark) {
                    banner.subtitleColorDark
                } else {
                    banner.subtitleColorLight
                }
            )

            loadImage(imageLoader, banner.image)

            val backgroundColor = Color.parseColor(
                if (isDark) {
                    banner.backgroundColorDark
                } else {
                    banner.backgroundColorLight
                }
            )
            setCardBackgroundColor(backgroundColor)
            // The chip gets the card's own background color, so its stroke is what outlines it
            // against the card.
            timeChip.chipBackgroundColor = ColorStateList.valueOf(backgroundColor)
        }
        setupTimerText(countDownMillis)
    }

    private fun setupTimerText(countDownMillis: Long) {
        // Each bind replaces any running countdown with one for its own countDownMillis. The end
        // time is kept so a reattached view resumes with the time that is left.
        countDownTimer?.cancel()
        countDownEndMillis = SystemClock.elapsedRealtime() + countDownMillis
        countDownTimer = CountDownTextUpdater(countDownMillis, this, 1000).start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val endMillis = countDownEndMillis
        // Restarts only when detaching cleared the timer and a bind has stored an end; a timer
        // started by a bind while detached is left running.
        if (countDownTimer == null && endMillis != null) {
            // Bound with 60000 ms, detached after 20 s and reattached 10 s later, this gives 30000
            // ms; past the end it is clamped to 0 so the timer never gets a negative length.
            val remaining = (endMillis - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            countDownTimer = CountDownTextUpdater(remaining, this, 1000).start()
        }
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    private fun loadImage(imageLoader: ImageLoader, image: Image) {
        imageLoader.load(image).apply(ImageOptions.options).into(binding.image)
    }

    private var titleText: CharSequence
        get() = binding.titleTextView.text
        set(value) {
            binding.titleTextView.text = value
        }

    @get:ColorInt
    @setparam:ColorInt
    private var titleTextColor: Int
        get() = binding.titleTextView.currentTextColor
        set(value) {
            binding.titleTextView.setTextColor(value)
        }

    @get:ColorInt
    @setparam:ColorInt
    private var timeChipTextColor: Int
        get() = binding.timeChip.currentTextColor
        set(value) {
            binding.timeChip.setTextColor(value)
        }

    private var timeChipStrokeColor: ColorStateList?
        get() = binding.timeChip.chipStrokeColor
        set(value) {
            binding.timeChip.chipStrokeColor = value
        }

    private fun setChevronIconTintColor(@ColorInt color: Int) {
        // SRC_IN keeps the chevron's shape and alpha and replaces its color with the given one.
        binding.chevron.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private var subtitleText: CharSequence
        get() = binding.subtitleTextView.text
        set(value) {
            binding.subtitleTextView.text = value
        }

    @get:ColorInt
    @setparam:ColorInt
    private var subtitleTextColor: Int
        get() = binding.subtitleTextView.currentTextColor
        set(value) {
            binding.subtitleTextView.setTextColor(value)
        }

    /**
     * Ticks every countDownInterval ms, here 1000, writing the remaining time as formatted by
     * DurationFormatter into the chip, and writes the formatted zero at the end. It reaches the
     * outer view's private binding through the view it is given.
     */
    class CountDownTextUpdater(
        millisInFuture: Long,
        private val view: LimitedPromoRecipeBannerView,
        countDownInterval: Long,
    ) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        override fun onFinish() {
            view.binding.timeChip.text = DurationFormatter.format(0)
        }

        override fun onTick(millisUntilFinished: Long) {
            view.binding.timeChip.text = DurationFormatter.format(millisUntilFinished)
        }
    }
}
