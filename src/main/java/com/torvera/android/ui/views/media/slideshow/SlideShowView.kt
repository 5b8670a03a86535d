package com.torvera.android.ui.views.media.slideshow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SlideShowViewBinding
import slides.SlideExecutor
import slides.SlideOperation
import slides.SlideShowListener
import slides.SlideViewsResolver
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.w0_2
import videoplayer.PlayerFactory
import signatures.TimeSignature
import uiresources.ImageTransforms
import uiresources.R
import mediaurls.CloudinaryUrlBuilder
import imageloader.ImageLoader
import imageextensions.withCallback
import imageextensions.withTransform

/**
 * Shows a list of media attachments as a placeholder, a single center-cropped image or an animated
 * slideshow; as the SlideShowListener it receives calls from SlideExecutor, and each animation
 * end, image load or player state change hands the next SlideOperation back to that executor.
 */
class SlideShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), SlideShowListener {

    /**
     * Assigned only in setUpSlideShow, so it exists only in slideshow mode; getCurrentMediaIndex
     * checks isInitialized before reading it.
     */
    private lateinit var slideViewsResolver: SlideViewsResolver
    private lateinit var slideExecutor: SlideExecutor
    private lateinit var imageLoader: ImageLoader
    /**
     * Read as Int resources and widened to Long because ViewPropertyAnimator.setDuration takes a
     * long.
     */
    private val scaleDuration = context.resources.getInteger(R.integer.scaleDuration).toLong()
    private val fadeDuration = context.resources.getInteger(R.integer.fadeDuration).toLong()
    private val playerFactory = PlayerFactory(context)
    /**
     * Inflated with attachToRoot set to true, so the slide_show layout's views become children of
     * this ConstraintLayout.
     */
    private val binding = SlideShowViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.slide_show, this, true))
    private lateinit var cloudinaryUrlBuilder: CloudinaryUrlBuilder

    fun bindMedia(mediaList: List<MediaAttachment>, loader: ImageLoader, urlBuilder: CloudinaryUrlBuilder) {
        this.imageLoader = loader
        this.cloudinaryUrlBuilder = urlBuilder
        // When the system animator duration scale is 0 (animations turned off), the slideshow is
        // skipped; if the setting is absent, the default of 1 keeps animations on.
        val isAnimationEnable = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
        // Branch order matters: the empty check comes first, so first() below never throws. For
        // example, three items with animations off show only the first item.
        when {
            mediaList.isEmpty() -> binding.slideImageView.setImageResource(R.drawable.placeholder)
            mediaList.size == 1 || !isAnimationEnable -> showImage(mediaList.first())
            else -> setUpSlideShow(mediaList)
        }
    }

    private fun showImage(image: MediaAttachment) {
        // Only images are shown outside slideshow mode; a single Video gets the placeholder.
        when (image) {
            is Image -> imageLoader
                .load(image)
                .withTransform(context, ImageTransforms.centerCrop)
                .into(binding.slideImageView)
            else -> binding.slideImageView.setImageResource(R.drawable.placeholder)
        }
    }

    private fun setUpSlideShow(mediaList: List<MediaAttachment>) {
        // Two image views and two player views are given to the resolver, so one view can fade in
        // while the other fades out.
        val imageViews = listOf(
            binding.slideImageView,
            binding.helperSlideImageView
        )
        val playerViews = listOf(
            binding.slidePlayerView,
            binding.helperSlidePlayerView
        )
        slideViewsResolver = SlideViewsResolver(
            imageViewList = imageViews,
            playerViewList = playerViews,
            mediaList = mediaList
        )

        slideExecutor = SlideExecutor(this, slideViewsResolver)

        // Players are created up front only when a video is present; loadVideo still creates one
        // if a view has none.
        if (mediaList.any { it is Video }) {
            createPlayer(binding.slidePlayerView)
            createPlayer(binding.helperSlidePlayerView)
        }

        // Start only begins the sequence; every later step comes from the callbacks below.
        slideExecutor.execute(SlideOperation.Start)
    }

    /**
     * Zooms the view from the 1.1 scale set in loadImage back to 1; when that finishes, the
     * slideshow advances with Next.
     */
    override fun animateImageIn(imageView: ImageView, image: Image) {
        imageView
            .animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(scaleDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    slideExecutor.execute(SlideOperation.Next)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })
    }

    override fun loadImage(imageView: ImageView, image: Image, onSuccessOperation: SlideOperation) {
        // This starting scale is what animateImageIn later shrinks back to 1.
        imageView.scaleX = 1.1f
        imageView.scaleY = 1.1f

        // With Idle the view's visibility and alpha are left unchanged; any other operation makes
        // the view visible but fully transparent, so crossFadeViews can fade it in.
        if (onSuccessOperation != SlideOperation.Idle) {
            imageView.visibility = View.VISIBLE
            imageView.alpha = 0.0f
        }

        val imageViewActivity = imageLoader.activity()

        // Skip loading when neither the activity nor the fragment is able to show the image.
        if (imageViewActivity?.isFinishing != false && imageLoader.fragment()?.isAdded != true) return
        // After a successful load, the executor runs the operation given by the caller, which
        // chains the next step to the image being ready.
        imageLoader
            .load(image)
            .n0(TimeSignature(System.currentTimeMillis()))
            .withCallback { slideExecutor.execute(onSuccessOperation) }
            .into(imageView)
    }

    override fun crossFadeViews(entryView: View, exitView: View) {
        entryView.visibility = View.VISIBLE
        entryView.alpha = 0.0f
        // Passing a null listener clears any listener left on this view's animator by an earlier
        // animation, so the fade-in doesn't fire old callbacks.
        entryView.animate().alpha(1.0f).setDuration(fadeDuration).setListener(null)
        exitView.animate()
            .alpha(0.0f)
            .setDuration(fadeDuration)
            .setListener(
                object : AnimatorListenerAdapter() {
                    // Idle is run before Stop, and both run only after the exit view is hidden.
                    override fun onAnimationEnd(animation: Animator) {
                        exitView.visibility = View.GONE
                        slideExecutor.execute(SlideOperation.Idle)
                        slideExecutor.execute(SlideOperation.Stop)
                    }
                }
            )
    }

    override fun loadVideo(playerView: PlayerView, video: Video) {
        // An existing player of the expected type is reused; otherwise a new one is created and
        // attached.
        val player = (playerView.player as? w0_2) ?: createPlayer(playerView)
        player.stop()
        player.s(false)

        // Posted so that playerView.width, which sets the video URL's width, is read when the
        // runnable runs rather than during this call.
        playerView.post { setVideoSource(player, video, playerView) }
    }

    private fun setVideoSource(
        player: w0_2,
        video: Video,
        playerView: PlayerView
    ) =
        player.apply {
            val mediaSource = playerFactory.createMediaSource(
                cloudinaryUrlBuilder.buildVideoUrl(
                    mediaAttachment = video,
                    width = playerView.width
                )
            )
            I0(mediaSource)
        }

    override fun playVideo(playerView: PlayerView, video: Video) {
        // Does nothing when the view has no player.
        playerView.player?.s(true)
    }

    private fun createPlayer(playerView: PlayerView) =
        playerFactory.create().apply {
            K(object : Player.EventListener {

                // The slideshow advances in two cases: the state is STATE_READY while
                // playWhenReady is false, or the state is STATE_ENDED.
                override fun J(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_READY && playWhenReady.not()) {
                        slideExecutor.execute(SlideOperation.Next)
                    } else if (playbackState == Player.STATE_ENDED) {
                        slideExecutor.execute(SlideOperation.Next)
                    }
                }
            })
            playerView.player = this
        }

    /**
     * Returns 0 until a slideshow has been set up: for an empty list, a single item or when
     * animations are off.
     */
    fun getCurrentMediaIndex() =
        if (::slideViewsResolver.isInitialized) slideViewsResolver.currentIndex() else 0

    private fun releasePlayer(playerView: PlayerView) {
        playerView.player?.let {
            it.stop()
            it.a()
        }.apply {
            // Clearing the reference means a later loadVideo creates a new player instead of
            // reusing the released one.
            playerView.player = null
        }
    }

    override fun onDetachedFromWindow() {
        // Both players are released before the detach is passed on to the superclass.
        releasePlayer(binding.slidePlayerView)
        releasePlayer(binding.helperSlidePlayerView)
        super.onDetachedFromWindow()
    }
}
